/*
 * A Retrofit call adapter factory that claims only service methods whose return type is LiveData.
 * It builds a LiveDataCallAdapter for the inner type and marks whether that type is ApiResponse.
 */
package net.belterio.jy.jyjy.network;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.belterio.jy.jyjy.api.ApiResponse;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    private static final String TAG = "LiveDataCallAdapterFact";
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {

        // check first that the return type is `LiveData`
        if (getRawType(returnType) != LiveData.class) {
            // Returning null tells Retrofit this factory does not handle the type, so Retrofit
            // tries the next registered factory.
            return null;
        }

        // get the response type inside the `LiveData`
        ParameterizedType parameterizedType = (ParameterizedType) returnType;
        // Takes the upper bound of the first type argument, so both LiveData<? extends Foo> and
        // LiveData<Foo> give Foo.
        Type observableType = getParameterUpperBound(0, parameterizedType);

        boolean isApiResponse = false;
        Type rawObservableType = getRawType(observableType);
        // Compares raw types, so ApiResponse<Foo> matches while a subclass of ApiResponse does
        // not.
        if (rawObservableType == ApiResponse.class) {
            isApiResponse = true;
        }

        return new LiveDataCallAdapter<>(observableType, isApiResponse);
    }
}
