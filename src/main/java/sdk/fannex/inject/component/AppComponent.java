/*
 * Declares the app-level dependency graph: eight modules supply the bindings, and the @Singleton
 * scope lets scoped bindings be shared for the component's lifetime. Each no-argument method is a
 * provision method that the generated DaggerAppComponent implements. ActivityComponent depends on
 * this interface, so it can reach only the bindings exposed through these methods.
 */
package sdk.fannex.inject.component;

import android.content.Context;

import javax.inject.Singleton;

import sdk.fannex.api.Api;
import sdk.fannex.bus.ISpecificBus;
import sdk.fannex.inject.module.AdvertisementModule;
import sdk.fannex.inject.module.AnalyticsModule;
import sdk.fannex.inject.module.ApiModule;
import sdk.fannex.inject.module.AppModule;
import sdk.fannex.inject.module.ApplicationStateModule;
import sdk.fannex.inject.module.BeaconsModule;
import sdk.fannex.inject.module.NotificationModule;
import sdk.fannex.inject.module.PreferenceModule;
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
 * The app-level graph: one shared instance of each service. The activity and fragment components
 * lend these services to the screens.
 */
@Singleton
@dagger.Component(
        modules = {
                AppModule.class,
                ApiModule.class,
                PreferenceModule.class,
                ApplicationStateModule.class,
                NotificationModule.class,
                AnalyticsModule.class,
                AdvertisementModule.class,
                BeaconsModule.class
        }
)
public interface AppComponent {

    // Context is exposed here so dependent components can inject it; a binding that lives in a
    // module but has no method here stays invisible to them.
    Context provideContext();

    IApiManager provideApiManager();

    IPreferenceManager providePreferenceManager();

    IApplicationStateManager provideApplicationStateManager();

    IAppCacheManager provideIAppCacheManager();

    INetworkStateReceiver provideNetworkStateReceiver();

    ISpecificBus provideBus();

    IAnalyticsManager provideAnalyticsManager();

    INotificationManager provideNotificationManager();

    IAdvertisementManager provideAdvertisementManager();

    // The Retrofit-built Api is exposed alongside IApiManager, so screens can reach either the
    // interface itself or the manager built from it.
    Api provideApi();

    IBeaconsManager provideIBeaconsManager();
}
