package sdk.fannex.inject.module.presenter.splash;

import dagger.Provides;

import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.receiver.INetworkStateReceiver;
import sdk.fannex.ui.mvp.presenter.splash.ISplashPresenter;
import sdk.fannex.ui.mvp.presenter.splash.SplashPresenter;

/**
 * Binds the splash presenter. The teams come through the cache manager, which asks the API
 * manager, so the presenter itself needs neither the API nor the state manager.
 */
@dagger.Module
public class SplashModule {

    @Provides
    public ISplashPresenter provideSplashPresenter(IApiManager apiManager,
                                                   IPreferenceManager preferenceManager,
                                                   INetworkStateReceiver networkStateReceiver,
                                                   IApplicationStateManager stateManager,
                                                   IAppCacheManager appCacheManager) {
        return new SplashPresenter(networkStateReceiver, preferenceManager, appCacheManager);
    }
}
