/*
 * Sends form-encoded POSTs, and GETs with the parameters as query items, through one OkHttpClient
 * per instance. The blocking variants return the body text, or null for a non-2xx status, a
 * missing body or an I/O error. The callback variants run on OkHttp's worker threads and report
 * HTTP_SUCCESS only when a body string was read, otherwise HTTP_FAIL with null. Callers that touch
 * views must move to the main thread themselves.
 */
package net.belterio.jy.jyjy.util.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.belterio.jy.jyjy.util.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HttpUtil over OkHttp: form posts and query-string gets, either waiting for the reply or handing
 * it to an OnJsonResponse on OkHttp's thread (errCode HTTP_SUCCESS with the body, else HTTP_FAIL).
 */
public class OkHttpUtil extends HttpUtil {
    private static final String TAG = OkHttpUtil.class.getSimpleName();

    /**
     * All calls share this client's connection pool and the dispatcher that stop() cancels.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    protected OkHttpUtil() {
    }

    @Override
    public void get(String urlPath, Map<String, String> params, OnJsonResponse onJsonResponse) {
        enqueue(urlPath, buildGet(urlPath, params), onJsonResponse);
    }

    @Override
    public String get(String urlPath, Map<String, String> params) {
        return execute(buildGet(urlPath, params));
    }

    @Override
    public void post(String urlPath, Map<String, String> body, OnJsonResponse onJsonResponse) {
        enqueue(urlPath, buildPost(urlPath, body), onJsonResponse);
    }

    @Override
    public String post(String urlPath, Map<String, String> body) {
        return execute(buildPost(urlPath, body));
    }

    @Override
    public void stop() {
        // Cancelled calls end in onFailure or an IOException, so waiting callbacks get HTTP_FAIL
        // and blocking calls return null.
        client.dispatcher().cancelAll();
    }

    @Override
    public void test() {
    }

    private Request buildGet(String urlPath, Map<String, String> params) {
        // A URL that is not http or https makes HttpUrl.get throw IllegalArgumentException before
        // any call is made.
        HttpUrl.Builder url = HttpUrl.get(urlPath).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return new Request.Builder().url(url.build()).get().build();
    }

    private Request buildPost(String urlPath, Map<String, String> body) {
        FormBody.Builder form = new FormBody.Builder();
        if (body != null) {
            for (Map.Entry<String, String> e : body.entrySet()) {
                // A null value is sent as an empty field rather than dropped, so {"page": null}
                // posts "page=".
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return new Request.Builder().url(urlPath).post(form.build()).build();
    }

    private String execute(Request request) {
        try (Response response = client.newCall(request).execute()) {
            // Try-with-resources closes the response on every path, after body().string() has read
            // it fully.
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            Logger.e(TAG, "execute", request.url() + ": " + e);
            return null;
        }
    }

    private void enqueue(final String urlPath, Request request, final OnJsonResponse onJsonResponse) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "enqueue", urlPath + ": " + e);
                if (onJsonResponse != null) {
                    onJsonResponse.onJsonReceived(urlPath, HTTP_FAIL, null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = null;
                // Reading can still fail after a successful status. Then json stays null and the
                // callback reports HTTP_FAIL.
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        json = response.body().string();
                    }
                } catch (IOException e) {
                    Logger.e(TAG, "enqueue", urlPath + ": " + e);
                } finally {
                    // Closed before the callback runs, so the callback gets only the string.
                    response.close();
                }
                if (onJsonResponse != null) {
                    onJsonResponse.onJsonReceived(urlPath, json != null ? HTTP_SUCCESS : HTTP_FAIL, json);
                }
            }
        });
    }
}
