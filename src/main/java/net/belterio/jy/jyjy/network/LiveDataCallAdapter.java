package net.belterio.jy.jyjy.network;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import net.belterio.jy.jyjy.api.ApiResponse;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit call when its LiveData first gets an active observer, and posts the parsed body
 * once. A failed call (no connection, or an HTTP error without a parsed body) posts null, or a
 * FAILURE {@link ApiResponse} when the body type is ApiResponse.
 */
public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<R>> {
    private final Type responseType;
    private final boolean isApiResponse;

    public LiveDataCallAdapter(Type responseType, boolean isApiResponse) {
        this.responseType = responseType;
        this.isApiResponse = isApiResponse;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<R> adapt(final Call<R> call) {
        return new LiveData<R>() {
            private final AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> call, Response<R> response) {
                            R body = response.body();
                            if (body == null && isApiResponse) {
                                postFailure("HTTP " + response.code());
                            } else {
                                postValue(body);
                            }
                        }

                        @Override
                        public void onFailure(Call<R> call, Throwable t) {
                            if (isApiResponse) {
                                postFailure(t.getMessage());
                            } else {
                                postValue(null);
                            }
                        }
                    });
                }
            }

            @SuppressWarnings("unchecked")
            private void postFailure(String msg) {
                postValue((R) ApiResponse.failure(msg));
            }
        };
    }
}
