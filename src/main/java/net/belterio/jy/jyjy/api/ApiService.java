package net.belterio.jy.jyjy.api;

import java.util.concurrent.TimeUnit;

import net.belterio.jy.jyjy.network.LiveDataCallAdapterFactory;
import net.belterio.jy.jyjy.network.TokenAuthenticator;
import net.belterio.jy.jyjy.network.TokenInterceptor;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services: OkHttp with the token interceptor and authenticator, JSON through
 * Gson, and {@code LiveData<T>} as well as {@code Call<T>} return types. The server address is
 * {@link Constants#baseUrl()}.
 */
public class ApiService {
    private static OkHttpClient client;

    private ApiService() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            final TokenAuthenticator authenticator = new TokenAuthenticator();
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    // A log-in, a registration or a refresh answers with the session's tokens in
                    // these headers; every later call sends the stored token.
                    .addInterceptor(chain -> {
                        Response response = chain.proceed(chain.request());
                        String token = response.header("auth-jwt");
                        if (token != null) {
                            MMKVTools.getInstance().setString(KeyName.token, token);
                            MMKVTools.getInstance().setString(KeyName.token_refresh, response.header("auth-jwt-refresh"));
                        }
                        return response;
                    })
                    // One retry with the stored token, if there is one; a second 401 goes back to
                    // TokenInterceptor, which refreshes the token or reports the session's end.
                    .authenticator((route, response) -> response.priorResponse() != null
                            || MMKVTools.getInstance().getString(KeyName.token, null) == null
                            ? null : authenticator.authenticate(route, response))
                    .build();
        }
        return client;
    }

    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(Constants.baseUrl())
                .client(client())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
