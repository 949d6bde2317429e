/*
 * Reads every response body and parses it as RequestEntity to get a "code". On a 401 with
 * TOKEN_EXPIRED, it refreshes the tokens with a blocking call, stores the new token, refresh token
 * and refresh time in MMKV, and replays the original request. Other code and status pairs post
 * EventBus events and return the response unchanged. The MMKV token keys are shared with
 * TokenAuthenticator and any other reader of the store.
 */
package net.belterio.jy.jyjy.network;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Date;

import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.entity.Event;
import net.belterio.jy.jyjy.entity.RequestEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class TokenInterceptor implements Interceptor {
    /**
     * Used when the response has no Content-Type or the Content-Type names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Pulls the whole body into the source's buffer, so the clone read below sees the full
        // text.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        // Reads a clone, so the buffer is not consumed and the body of the returned response can
        // still be read downstream.
        String string = buffer.clone().readString(charset);
        Gson gson = new Gson();
        // An empty body makes fromJson return null, which the next line handles. A non-JSON body
        // is treated the same way.
        RequestEntity requestEntity = null;
        try {
            requestEntity = gson.fromJson(string, RequestEntity.class);
        } catch (JsonParseException e) {
            requestEntity = null;
        }
        // When parsing fails or the body is empty, code is null. Every equals check below is then
        // false, and the original response is returned.
        String code = requestEntity != null ? requestEntity.getCode() : null;
        //token到期了
        if (response.code() == 401 && "TOKEN_EXPIRED".equals(code)) {
            // Requests that share this interceptor instance refresh one at a time. A request that
            // waits here will usually find a fresh token_refresh_time and reuse the stored token
            // instead of refreshing again.
            synchronized (this) {
                String token = MMKVTools.getInstance().getString(KeyName.token, null);
                String refreshToken = MMKVTools.getInstance().getString(KeyName.token_refresh, null);
                // With no stored token nothing is refreshed, and the original 401 response is
                // returned.
                if (token != null) {
                    long tokenRefreshTime = MMKVTools.getInstance().getLong(KeyName.token_refresh_time, 0);
                    long currentTimestamp = new Date().getTime();
                    // A value of 0 means no refresh time has been stored, so the time window is
                    // skipped and a refresh happens.
                    if (tokenRefreshTime != 0) {
                        //如果刷新token和refreshtoken返回后10秒内进来直接获取本地新token
                        if ((currentTimestamp - tokenRefreshTime) <= 10000) {
                            // Worked example: if the refresh was stored at 1,000,000 ms, a request
                            // at 1,006,000 gives 6,000 ≤ 10,000 and retries with the stored token.
                            // A request at 1,012,000 gives 12,000, falls through and refreshes
                            // again.
                            Request newRequest = chain.request();
                            return chain.proceed(newRequest.newBuilder().addHeader("Auth-JWT", token)
                                    .build());
                        }
                        //如果刷新token和refreshtoken返回后10秒以上进来就重新获取
                    }

                    //用refreshtoken刷新token
                    Api rftApi = ApiService.create(Api.class);
                    // Sends the stored token, the organization uid (empty if unset), the refresh
                    // token, the client type, an app version string and device identifiers.
                    Call<JsonObject> rftCall = rftApi.getByrft(token, MMKVTools.getInstance().getString(KeyName.organization_uid, ""), refreshToken, Constants.clientType,
                            "2.7.26", DeviceUtils.getUniqueDeviceId(),
                            DeviceUtils.getSDKVersionName(), DeviceUtils.getModel(),
                            DeviceUtils.getManufacturer());
                    // Runs synchronously on the interceptor's thread. A network failure throws
                    // IOException out of intercept, and the lock is released on the way out.
                    retrofit2.Response<JsonObject> rftResponse = rftCall.execute();
                    String work_token = rftResponse.headers().get("auth-jwt");
                    String work_refresh_token = rftResponse.headers().get("auth-jwt-refresh");
                    // Saved before the body's code is checked, but only when the headers are
                    // present, so a failed refresh keeps the stored tokens.
                    if (work_token != null)
                        MMKVTools.getInstance().setString(KeyName.token, work_token);
                    if (work_refresh_token != null)
                        MMKVTools.getInstance().setString(KeyName.token_refresh, work_refresh_token);
                    // The refresh time is stored whatever the outcome, so for the next 10 seconds
                    // other expired requests reuse whatever token is stored.
                    MMKVTools.getInstance().setLong(KeyName.token_refresh_time, currentTimestamp);
                    //刷新成功就用新token重发请求，否则通知refreshtoken失效
                    JsonObject rftResponseBody = rftResponse.body();
                    // If the refresh response has no body, nothing is posted and the original 401
                    // response is returned.
                    if (rftResponseBody != null) {
                        // Only a body code of "SUCCESS" counts as a refresh success, so a missing
                        // code or any other value posts REFRESH_TOKEN_INVALID.
                        if (rftResponseBody.get("code") != null && rftResponseBody.get("code").getAsString().equals("SUCCESS")) {
                            Request newRequest = chain.request();
                            // If the refresh returned no token header, the original request is
                            // sent again unchanged.
                            if (work_token != null)
                                return chain.proceed(request.newBuilder().addHeader("Auth-JWT", work_token)
                                        .build());
                            else
                                return chain.proceed(newRequest);
                        } else {
                            // After this event, execution falls through and the original 401
                            // response is returned.
                            EventBus.getDefault().post(new Event("REFRESH_TOKEN_INVALID"));
                        }
                    }
                }
            }
        } else if (response.code() == 401 && "TOKEN_KICKOUT".equals(code)) {
            // A kicked-out token only posts an event and is never retried.
            EventBus.getDefault().post(new Event("TOKEN_KICKOUT"));
        } else if ((response.code() == 200 && "PASSWORD_EXPIRED".equals(code))) {
            // PASSWORD_EXPIRED posts the same event whether the status is 200 or 401.
            EventBus.getDefault().post(new Event("PASSWORD_EXPIRED"));
        } else if (response.code() == 401 && "PASSWORD_EXPIRED".equals(code)) {
            EventBus.getDefault().post(new Event("PASSWORD_EXPIRED"));
        }

        // Every path that does not replay the request ends here. The body is still readable
        // because only a clone of its buffer was read.
        return response;
    }
}
