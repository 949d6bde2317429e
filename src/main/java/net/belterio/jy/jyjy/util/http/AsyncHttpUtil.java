/*
 * HttpUtil subclass whose overrides have empty bodies: the callback forms never call
 * onJsonResponse, the returning forms give null, and test and stop do nothing.
 */
package net.belterio.jy.jyjy.util.http;

import java.util.Map;

public class AsyncHttpUtil extends HttpUtil {
    @Override
    public void post(String urlPath, Map<String, String> body, OnJsonResponse onJsonResponse) {
    }

    @Override
    public String post(String urlPath, Map<String, String> body) {
        return null;
    }

    @Override
    public void get(String urlPath, Map<String, String> params, OnJsonResponse onJsonResponse) {
    }

    @Override
    public String get(String urlPath, Map<String, String> params) {
        return null;
    }

    @Override
    public void test() {
    }

    @Override
    public void stop() {

    }


}
