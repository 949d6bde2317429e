/*
 * Checks NetConnection.post and UploadUtil.uploadBatchFile against a JDK HttpServer on a free
 * loopback port. Before each test the server starts, Server.URL_BASE_SERVER is pointed at it and
 * Server.setServerUrl is called, so endpoint constants such as Server.URL_LOGIN reach this server;
 * after each test both are put back. The handler records each request's Content-Type and body,
 * then answers with JSON whose msg is the request path. A test can therefore check both what was
 * sent and which endpoint got it. The status field lets a test make the server answer with an
 * error.
 */
package net.belterio.jy.jyjy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The old server transport against a local server that Server.URL_BASE_SERVER points at. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetConnectionTest {
    private HttpServer server;
    private String savedBase;
    /**
     * Volatile because the handler writes these on the server's own thread and the test reads them
     * on its thread.
     */
    private volatile String lastContentType;
    private volatile String lastBody;
    /**
     * Status of every later reply; JUnit makes a new instance per test, so each test starts at
     * 200.
     */
    private volatile int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system pick a free port, which is read back below to build the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                lastContentType = ex.getRequestHeaders().getFirst("Content-Type");
                InputStream in = ex.getRequestBody();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                // The whole body is read before replying, so lastBody is complete by the time the
                // client gets its answer.
                while ((n = in.read(b)) != -1) {
                    buf.write(b, 0, n);
                }
                lastBody = buf.toString("UTF-8");
                // Echoing the path shows which endpoint was hit; a post to the login URL gives
                // {"code":"0","msg":"/login"}.
                byte[] reply = ("{\"code\":\"0\",\"msg\":\"" + ex.getRequestURI().getPath() + "\"}").getBytes("UTF-8");
                ex.sendResponseHeaders(status, reply.length);
                OutputStream out = ex.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
        // The static base is saved so stopServer can restore it for tests that run later in the
        // same JVM.
        savedBase = Server.URL_BASE_SERVER;
        Server.URL_BASE_SERVER = "http://127.0.0.1:" + server.getAddress().getPort();
        Server.setServerUrl();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for exchanges still open.
        server.stop(0);
        Server.URL_BASE_SERVER = savedBase;
        Server.setServerUrl();
    }

    /**
     * Splits on '&', then on the first '=' only, and URL-decodes both sides; a pair without '='
     * maps to "". An encoded '&' inside a value arrives as %26, so it does not split the pair.
     */
    private static Map<String, String> decodeForm(String body) throws Exception {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    @Test
    public void postSendsTheFieldsAsAUtf8FormToTheServerUrlAndReturnsTheReply() throws Exception {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // The '&' and '=' in the value test the encoding: unencoded, decodeForm would give
        // username "张三" plus an extra key "a", and the size check would fail.
        params.add(new BasicNameValuePair("username", "张三&a=b"));
        params.add(new BasicNameValuePair("userpwd", "e10adc3949ba59abbe56e057f20f883e"));

        String json = NetConnection.post(RuntimeEnvironment.getApplication(), Server.URL_LOGIN, params);

        assertEquals("{\"code\":\"0\",\"msg\":\"/login\"}", json);
        assertTrue(lastContentType.startsWith("application/x-www-form-urlencoded"));
        Map<String, String> form = decodeForm(lastBody);
        assertEquals("张三&a=b", form.get("username"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", form.get("userpwd"));
        assertEquals(2, form.size());
    }

    @Test
    public void postWithoutFieldsSendsAnEmptyFormAndAFailedReplyGivesNull() {
        // Null fields must still post, with an empty body.
        String json = NetConnection.post(RuntimeEnvironment.getApplication(), Server.URL_GET_COVER_IMG, null);
        assertEquals("{\"code\":\"0\",\"msg\":\"/getcoverimg\"}", json);
        assertEquals("", lastBody);

        // With status 500 the post returns null.
        status = 500;
        assertNull(NetConnection.post(RuntimeEnvironment.getApplication(), Server.URL_LOGIN, null));

        // With the server gone the connection fails, and post returns null instead of throwing.
        server.stop(0);
        assertNull(NetConnection.post(RuntimeEnvironment.getApplication(), Server.URL_LOGIN, null));
    }

    @Test
    public void uploadSendsTheFieldsAndEachFileUnderThePartName() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File a = new File(dir, "a.jpg");
        File b = new File(dir, "b.jpg");
        FileOutputStream out = new FileOutputStream(a);
        out.write("AAAA".getBytes("UTF-8"));
        out.close();
        out = new FileOutputStream(b);
        out.write("BBBB".getBytes("UTF-8"));
        out.close();
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid", "u1");
        List<File> files = new ArrayList<File>();
        files.add(a);
        files.add(b);

        String json = UploadUtil.getInstance().uploadBatchFile(files, "orgfile", Server.URL_UPLOAD_BATCH_PICTURE_V2, params, 0);

        assertEquals("{\"code\":\"0\",\"msg\":\"/uploadbatchpicturev2\"}", json);
        assertTrue(lastContentType.startsWith("multipart/form-data; boundary="));
        // The boundary is everything after the first '=' in the header, e.g. "multipart/form-data;
        // boundary=XYZ" gives "XYZ".
        String boundary = lastContentType.substring(lastContentType.indexOf('=') + 1);
        // A field's value is followed by CRLF and the next part's delimiter.
        assertTrue(lastBody.contains("name=\"userid\"") && lastBody.contains("\r\n\r\nu1\r\n--" + boundary));
        assertTrue(lastBody.contains("name=\"orgfile\"; filename=\"a.jpg\""));
        assertTrue(lastBody.contains("\r\n\r\nAAAA\r\n--" + boundary));
        assertTrue(lastBody.contains("name=\"orgfile\"; filename=\"b.jpg\""));
        // The body must end with the closing delimiter, the boundary with "--" before and after
        // it.
        assertTrue(lastBody.endsWith("--" + boundary + "--\r\n"));
    }
}
