/*
 * Builds the concrete app-level graph. The Builder collects the modules, and the constructor
 * passes them to initialize, which creates one Provider per binding, each fed the providers it
 * depends on. Every AppComponent method returns its provider's get(). DoubleCheck defers each
 * singleton until its first get(), so the first call to, say, provideApiManager() creates the
 * preferences, the Retrofit chain, and the state and notification managers it needs, and later
 * calls reuse them.
 */
package sdk.fannex.inject.component;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import sdk.fannex.api.Api;
import sdk.fannex.bus.ISpecificBus;
import sdk.fannex.inject.module.AdvertisementModule;
import sdk.fannex.inject.module.AdvertisementModule_ProvideIAdvertisementManagerFactory;
import sdk.fannex.inject.module.AnalyticsModule;
import sdk.fannex.inject.module.AnalyticsModule_ProvideIAnalyticsManagerFactory;
import sdk.fannex.inject.module.ApiModule;
import sdk.fannex.inject.module.ApiModule_ProvideApiFactory;
import sdk.fannex.inject.module.ApiModule_ProvideApiManagerFactory;
import sdk.fannex.inject.module.ApiModule_ProvideGsonFactory;
import sdk.fannex.inject.module.ApiModule_ProvideOkHttpClientFactory;
import sdk.fannex.inject.module.ApiModule_ProvideRetrofitFactory;
import sdk.fannex.inject.module.ApiModule_ProvideTokenFactory;
import sdk.fannex.inject.module.AppModule;
import sdk.fannex.inject.module.AppModule_ProvideBusFactory;
import sdk.fannex.inject.module.AppModule_ProvideContextFactory;
import sdk.fannex.inject.module.AppModule_ProvideGsonFactory;
import sdk.fannex.inject.module.AppModule_ProvideNetworkStateReceiverFactory;
import sdk.fannex.inject.module.ApplicationStateModule;
import sdk.fannex.inject.module.ApplicationStateModule_ProvideApplicationStateManagerFactory;
import sdk.fannex.inject.module.ApplicationStateModule_ProvideIAppCacheManagerFactory;
import sdk.fannex.inject.module.BeaconsModule;
import sdk.fannex.inject.module.BeaconsModule_ProvideIBeaconsManagerFactory;
import sdk.fannex.inject.module.NotificationModule;
import sdk.fannex.inject.module.NotificationModule_ProvideINotificationManagerFactory;
import sdk.fannex.inject.module.PreferenceModule;
import sdk.fannex.inject.module.PreferenceModule_ProvidePreferenceManagerFactory;
import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.IBeaconsManager;
import sdk.fannex.manager.INotificationManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.receiver.INetworkStateReceiver;

/**
 * The app-level graph. Every @Singleton binding is wrapped in DoubleCheck, so it is made once, on
 * first use, and every later get() (and every provide method) returns that same instance. The
 * token is the one unscoped binding: it is read from the preferences on each request.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Source of the host Context; the preferences, the state manager, notifications and beacons
     * are all given this provider.
     */
    private Provider<Context> provideContextProvider;

    /**
     * The Gson from AppModule, given to the preference manager; it is a separate binding from
     * provideApiGsonProvider.
     */
    private Provider<Gson> provideGsonProvider;

    private Provider<IPreferenceManager> providePreferenceManagerProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() calls the factory again instead of returning a
     * stored string.
     */
    private Provider<String> provideTokenProvider;

    /**
     * Made once, and handed the token provider itself rather than a token string.
     */
    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * The Gson from ApiModule, used only by the Retrofit factory in this graph.
     */
    private Provider<Gson> provideApiGsonProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<Api> provideApiProvider;

    private Provider<IApplicationStateManager> provideApplicationStateManagerProvider;

    private Provider<INotificationManager> provideINotificationManagerProvider;

    private Provider<IApiManager> provideApiManagerProvider;

    private Provider<IAppCacheManager> provideIAppCacheManagerProvider;

    private Provider<INetworkStateReceiver> provideNetworkStateReceiverProvider;

    private Provider<ISpecificBus> provideBusProvider;

    private Provider<IAnalyticsManager> provideIAnalyticsManagerProvider;

    private Provider<IAdvertisementManager> provideIAdvertisementManagerProvider;

    private Provider<IBeaconsManager> provideIBeaconsManagerProvider;

    /**
     * Private: instances come only from Builder.build(), after it has checked and filled in the
     * modules.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point; set appModule and apiModule on the returned Builder, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is assigned before the providers that take it, since create() is handed the
     * field's current value.
     */
    private void initialize(final Builder builder) {
        // Context comes first because the preferences, state, notifications and beacons bindings
        // all take this field.
        this.provideContextProvider =
                DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
        this.provideGsonProvider =
                DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
        // Needs both AppModule providers above; if this assignment moved below the token line, the
        // token factory would be handed a null provider field.
        this.providePreferenceManagerProvider =
                DoubleCheck.provider(
                        PreferenceModule_ProvidePreferenceManagerFactory.create(
                                builder.preferenceModule, provideContextProvider, provideGsonProvider));
        // Receives the preference manager provider, so it must be assigned after it.
        this.provideTokenProvider =
                ApiModule_ProvideTokenFactory.create(builder.apiModule, providePreferenceManagerProvider);
        this.provideOkHttpClientProvider =
                DoubleCheck.provider(
                        ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule, provideTokenProvider));
        // Must be assigned before Retrofit below, which takes this provider.
        this.provideApiGsonProvider =
                DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));
        // Retrofit combines the API Gson and the OkHttpClient, so both must already be assigned.
        this.provideRetrofitProvider =
                DoubleCheck.provider(
                        ApiModule_ProvideRetrofitFactory.create(
                                builder.apiModule, provideApiGsonProvider, provideOkHttpClientProvider));
        // The Api interface is created from this single Retrofit instance.
        this.provideApiProvider =
                DoubleCheck.provider(ApiModule_ProvideApiFactory.create(builder.apiModule, provideRetrofitProvider));
        // The state manager depends on Context and the preferences, both assigned above.
        this.provideApplicationStateManagerProvider =
                DoubleCheck.provider(
                        ApplicationStateModule_ProvideApplicationStateManagerFactory.create(
                                builder.applicationStateModule,
                                provideContextProvider,
                                providePreferenceManagerProvider));
        this.provideINotificationManagerProvider =
                DoubleCheck.provider(
                        NotificationModule_ProvideINotificationManagerFactory.create(
                                builder.notificationModule, provideContextProvider));
        // The API manager joins the Api, the preferences, the state manager and notifications, so
        // it comes after all four.
        this.provideApiManagerProvider =
                DoubleCheck.provider(
                        ApiModule_ProvideApiManagerFactory.create(
                                builder.apiModule,
                                provideApiProvider,
                                providePreferenceManagerProvider,
                                provideApplicationStateManagerProvider,
                                provideINotificationManagerProvider));
        // Depends on the API manager, so it follows it; the analytics, advertisement and beacons
        // bindings below depend on this cache manager in turn.
        this.provideIAppCacheManagerProvider =
                DoubleCheck.provider(
                        ApplicationStateModule_ProvideIAppCacheManagerFactory.create(
                                builder.applicationStateModule,
                                provideApplicationStateManagerProvider,
                                provideApiManagerProvider,
                                providePreferenceManagerProvider));
        // The network receiver and the bus take nothing but AppModule, so they could sit anywhere
        // in this sequence.
        this.provideNetworkStateReceiverProvider =
                DoubleCheck.provider(AppModule_ProvideNetworkStateReceiverFactory.create(builder.appModule));
        this.provideBusProvider =
                DoubleCheck.provider(AppModule_ProvideBusFactory.create(builder.appModule));
        // Analytics needs both the API manager and the cache manager.
        this.provideIAnalyticsManagerProvider =
                DoubleCheck.provider(
                        AnalyticsModule_ProvideIAnalyticsManagerFactory.create(
                                builder.analyticsModule, provideApiManagerProvider, provideIAppCacheManagerProvider));
        this.provideIAdvertisementManagerProvider =
                DoubleCheck.provider(
                        AdvertisementModule_ProvideIAdvertisementManagerFactory.create(
                                builder.advertisementModule, provideIAppCacheManagerProvider));
        // Beacons need Context and the cache manager; as the last binding, nothing here depends on
        // it.
        this.provideIBeaconsManagerProvider =
                DoubleCheck.provider(
                        BeaconsModule_ProvideIBeaconsManagerFactory.create(
                                builder.beaconsModule, provideContextProvider, provideIAppCacheManagerProvider));
    }

    /**
     * Each provision method below just calls get() on its field; with DoubleCheck, every call
     * after the first returns the same object.
     */
    @Override
    public Context provideContext() {
        return provideContextProvider.get();
    }

    /**
     * A first call here triggers the whole chain: Api needs Retrofit, which needs the OkHttpClient
     * and the API Gson; the client gets the token provider, which needs the preferences, which
     * need Context and the AppModule Gson; then the state and notification managers are made.
     */
    @Override
    public IApiManager provideApiManager() {
        return provideApiManagerProvider.get();
    }

    @Override
    public IPreferenceManager providePreferenceManager() {
        return providePreferenceManagerProvider.get();
    }

    @Override
    public IApplicationStateManager provideApplicationStateManager() {
        return provideApplicationStateManagerProvider.get();
    }

    /**
     * A first call here also builds the API manager if it does not yet exist, since the cache
     * manager is given that provider.
     */
    @Override
    public IAppCacheManager provideIAppCacheManager() {
        return provideIAppCacheManagerProvider.get();
    }

    @Override
    public INetworkStateReceiver provideNetworkStateReceiver() {
        return provideNetworkStateReceiverProvider.get();
    }

    @Override
    public ISpecificBus provideBus() {
        return provideBusProvider.get();
    }

    @Override
    public IAnalyticsManager provideAnalyticsManager() {
        return provideIAnalyticsManagerProvider.get();
    }

    @Override
    public INotificationManager provideNotificationManager() {
        return provideINotificationManagerProvider.get();
    }

    @Override
    public IAdvertisementManager provideAdvertisementManager() {
        return provideIAdvertisementManagerProvider.get();
    }

    /**
     * This method and the API manager's factory draw from the same DoubleCheck provider, so they
     * see one Api instance.
     */
    @Override
    public Api provideApi() {
        return provideApiProvider.get();
    }

    @Override
    public IBeaconsManager provideIBeaconsManager() {
        return provideIBeaconsManagerProvider.get();
    }

    /**
     * AppModule and ApiModule carry the host's application and the server URL, so they must be
     * given; the other modules have no state and are made here when not given.
     */
    public static final class Builder {
        /**
         * Required; build() throws IllegalStateException while it is null.
         */
        private AppModule appModule;

        /**
         * Required as well; without it build() fails before any graph is made.
         */
        private ApiModule apiModule;

        /**
         * The remaining six modules have no setter on this Builder, so build() always makes them
         * with their no-argument constructors.
         */
        private PreferenceModule preferenceModule;

        private ApplicationStateModule applicationStateModule;

        private NotificationModule notificationModule;

        private AnalyticsModule analyticsModule;

        private AdvertisementModule advertisementModule;

        private BeaconsModule beaconsModule;

        private Builder() {}

        /**
         * Checks the two required modules first, so a missing one fails before anything is
         * created. Every call returns a new component with its own DoubleCheck providers, so
         * singletons belong to each built component, not to the process.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (apiModule == null) {
                throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
            }
            if (preferenceModule == null) {
                this.preferenceModule = new PreferenceModule();
            }
            if (applicationStateModule == null) {
                this.applicationStateModule = new ApplicationStateModule();
            }
            if (notificationModule == null) {
                this.notificationModule = new NotificationModule();
            }
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (advertisementModule == null) {
                this.advertisementModule = new AdvertisementModule();
            }
            if (beaconsModule == null) {
                this.beaconsModule = new BeaconsModule();
            }
            // Hands this Builder to the constructor, whose initialize reads the module fields
            // directly.
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull throws NullPointerException at once, so a null module is caught here
            // rather than at build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            // Same null check as appModule; calling either setter twice keeps the last module
            // given.
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }
    }
}
