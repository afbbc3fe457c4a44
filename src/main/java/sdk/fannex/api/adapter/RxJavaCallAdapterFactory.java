package sdk.fannex.api.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

import rx.Observable;

import sdk.fannex.api.exception.ApiException;

/**
 * Retrofit's RxJava call adapter, with one change: a server error (an HTTP status outside 2xx)
 * arrives as {@link ApiException} with the status code and the server's message. The message is
 * the "message" of a JSON error body, else the HTTP status message.
 */
public final class RxJavaCallAdapterFactory extends CallAdapter.Factory {

    private static final Gson GSON = new Gson();

    private final retrofit2.adapter.rxjava.RxJavaCallAdapterFactory delegate =
            retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create();

    public static RxJavaCallAdapterFactory create() {
        return new RxJavaCallAdapterFactory();
    }

    private RxJavaCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Object> adapter = (CallAdapter<Object, Object>) delegate.get(returnType, annotations, retrofit);
        if (adapter == null) {
            return null;
        }
        return new CallAdapter<Object, Observable<?>>() {
            @Override
            public Type responseType() {
                return adapter.responseType();
            }

            @Override
            public Observable<?> adapt(Call<Object> call) {
                return ((Observable<?>) adapter.adapt(call)).onErrorResumeNext(throwable ->
                        Observable.error(throwable instanceof HttpException
                                ? toApiException((HttpException) throwable) : throwable));
            }
        };
    }

    private static ApiException toApiException(HttpException exception) {
        String message = exception.message();
        ResponseBody body = exception.response().errorBody();
        if (body != null) {
            try {
                ErrorBody error = GSON.fromJson(body.string(), ErrorBody.class);
                if (error != null && error.message != null) {
                    message = error.message;
                }
            } catch (IOException | JsonParseException e) {
                // Not a JSON error body: the HTTP status message stays.
            }
        }
        return new ApiException(exception.code(), message);
    }

    private static class ErrorBody {
        private String message;
    }
}
