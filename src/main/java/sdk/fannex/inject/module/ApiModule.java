/*
 * Wires up the HTTP stack. It builds an OkHttpClient that adds an app version header to each
 * request and adds a bearer token when one is stored, and a Gson that reads dates as epoch
 * seconds. It also builds a Retrofit bound to the base URL given at construction, the Api proxy
 * that Retrofit creates, and the ApiManager built on top of that proxy. The client, Gson,
 * Retrofit, Api and manager are singletons, while the token binding is unscoped and is read again
 * from IPreferenceManager each time it is requested.
 */
package sdk.fannex.inject.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import dagger.Provides;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sdk.fannex.api.Api;
import sdk.fannex.api.adapter.RxJavaCallAdapterFactory;
import sdk.fannex.inject.qualifiers.ApiGson;
import sdk.fannex.inject.qualifiers.Token;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.INotificationManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.manager.impl.ApiManager;

@dagger.Module
public class ApiModule {

    private static final String HEADER_APP_VERSION = "App-Version";
    private static final String HEADER_TOKEN = "Authorization";
    private static final String HEADER_TOKEN_BEARER = "Bearer ";

    /**
     * Root URL handed to Retrofit; it stays fixed for the lifetime of the module instance.
     */
    private final String baseUrl;

    public ApiModule(final String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Not scoped, so every Provider.get reads the token from preferences again instead of keeping
     * the first value.
     */
    @Provides
    @Token
    public String provideToken(final IPreferenceManager manager) {
        return manager.getToken();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(@Token Provider<String> tokenProvider) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addNetworkInterceptor(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.addHeader(HEADER_APP_VERSION, "3.0.3");

            // Fetched on every request; when the token is null the Authorization header is left
            // off and the request still goes out without it.
            final String token = tokenProvider.get();
            if (token != null) {
                // Example: a stored token abc gives the header value "Bearer abc".
                requestBuilder.addHeader(HEADER_TOKEN, HEADER_TOKEN_BEARER + token);
            }

            return chain.proceed(requestBuilder.build());
        });
        // Added after the header interceptor, so as a network interceptor it logs requests that
        // already carry the added headers.
        builder.addNetworkInterceptor(logging);
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);

        return builder.build();
    }

    @Provides
    @Singleton
    @ApiGson
    public Gson provideGson() {
        // Timestamps arrive in seconds
        return new GsonBuilder().registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> {
            // Multiplies by 1000 because Date expects milliseconds; for example 1500000000 becomes
            // 1500000000000. A value that is not numeric makes getAsLong throw.
            final long timeStampLong = json.getAsLong() * 1000L;
            return new Date(timeStampLong);
        }).create();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(@ApiGson Gson gson, OkHttpClient okHttpClient) {
        // Uses the singleton client and the date-aware Gson, so every Api call carries the added
        // headers and parses dates as seconds.
        return new Retrofit.Builder().client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    @Provides
    @Singleton
    public Api provideApi(Retrofit retrofit) {
        return retrofit.create(Api.class);
    }

    @Provides
    @Singleton
    public IApiManager provideApiManager(Api api, IPreferenceManager preferenceManager, IApplicationStateManager applicationStateManager, INotificationManager notificationManager) {
        return new ApiManager(api, preferenceManager, applicationStateManager, notificationManager);
    }
}
