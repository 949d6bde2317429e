package net.belterio.jy.jyjy.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.belterio.jy.jyjy.api.Constants;

/**
 * Stand-in for the app's server (its real host can't be had here): a small in-process HTTP server
 * on 127.0.0.1 (a free port) that keeps its state in memory, seeded from seed.json beside this
 * class, and answers the app's {@code api.Api} calls.
 *
 * <p>Scheme (the one {@code api.Api} uses for every call):
 * <ul>
 * <li>path: {@code POST /<Api method name>} (getByrft2 and bytepeList2 share getByrft and
 *     bytepeList); the one object store, {@link MessagesHandler}'s, is served outside this
 *     scheme under {@code /<bucket>/<key>} (PUT uploads, GET serves an object back);</li>
 * <li>token: header {@code Auth-JWT} (the last one when a retry added a second); issued by the
 *     login calls, {@link Store#issueToken(int)};</li>
 * <li>parameters: every plain value as a query parameter named as in {@code api.Api}
 *     ({@code organizationUid}, {@code schoolId}, {@code clientType}, {@code version}, {@code type},
 *     {@code page}, {@code pageSize}, ...); an object or a list argument as the JSON body;</li>
 * <li>reply: HTTP 200 and {@code {"code": "SUCCESS" | "FAILURE", "msg": ..., "data": ...}}; a
 *     missing or unknown token where one is needed: HTTP 401 and code TOKEN_EXPIRED (or the code
 *     its session ended with, {@link Store#endToken}); a user whose password expired: code
 *     PASSWORD_EXPIRED; an unknown call: HTTP 404 and code FAILURE.</li>
 * </ul>
 *
 * <p>Each area of the app has its own handler class that registers its calls; adding an area is
 * one class and one line in {@link #AREAS}.
 */
public class StandInServer {

    /** One area's calls. */
    public interface Area {
        void register(StandInServer server);
    }

    /** One call: gets the request, returns the reply. */
    public interface Endpoint {
        Reply handle(Request request) throws Reply.Unauthorized;
    }

    private static final List<Class<? extends Area>> AREAS = Arrays.asList(
            ShellHandler.class,
            AccountHandler.class,
            PersonalHandler.class,
            ClassesHandler.class,
            AppsHandler.class,
            MessagesHandler.class
    );

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, HttpHandler> rawPaths = new HashMap<>();
    private final Store store;
    private final Gson gson = new Gson();
    private HttpServer http;
    private ExecutorService executor;

    public StandInServer() {
        this(Store.fromSeed());
    }

    public StandInServer(Store store) {
        this.store = store;
        for (Class<? extends Area> area : AREAS) {
            try {
                area.getDeclaredConstructor().newInstance().register(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't register " + area, e);
            }
        }
    }

    /** Registers a call under its Api method name. */
    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** The call registered under an Api method name (a test wraps it to hold its reply). */
    public Endpoint endpoint(String name) {
        return endpoints.get(name);
    }

    /**
     * Serves every request under a path prefix ("/name/") itself, outside the JSON scheme (an
     * object store's PUT and GET). The handler locks the store while it touches it.
     */
    public void onPath(String prefix, HttpHandler handler) {
        rawPaths.put(prefix, handler);
    }

    public Store store() {
        return store;
    }

    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        for (Map.Entry<String, HttpHandler> raw : rawPaths.entrySet()) {
            http.createContext(raw.getKey(), raw.getValue());
        }
        http.start();
        return this;
    }

    /** Starts the server and points the app at it (the {@code jyjy.api.url} setting). */
    public StandInServer startAndPointApp() throws IOException {
        start();
        System.setProperty(Constants.BASE_URL_PROPERTY, baseUrl());
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String name = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                reply = Reply.failure("no such call: " + name).status(404);
            } else {
                Request request = new Request(store, query(exchange.getRequestURI().getRawQuery()),
                        lastHeader(exchange, "Auth-JWT"), readBody(exchange.getRequestBody()));
                synchronized (store) {
                    reply = endpoint.handle(request);
                }
            }
        } catch (Reply.Unauthorized e) {
            reply = e.reply;
        } catch (RuntimeException e) {
            reply = Reply.failure(String.valueOf(e.getMessage())).status(500);
        }
        JsonObject json = new JsonObject();
        json.addProperty("code", reply.code);
        json.addProperty("msg", reply.msg);
        json.add("data", gson.toJsonTree(reply.data));
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String lastHeader(HttpExchange exchange, String name) {
        List<String> values = exchange.getRequestHeaders().get(name);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
