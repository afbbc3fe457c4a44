/*
 * Builds the check-in presenter from five collaborators: the app cache, API, preference, bus and
 * analytics managers. The method holds no state and creates a new presenter on each call.
 */
package sdk.fannex.inject.module.presenter.checkIn;

import dagger.Provides;

import sdk.fannex.bus.ISpecificBus;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.presenter.checkIn.CheckInPresenter;
import sdk.fannex.ui.mvp.presenter.checkIn.ICheckInPresenter;

/**
 * Binds the check-in presenter. The parameters are the ones its factory passes.
 */
@dagger.Module
public class CheckInModule {

    @Provides
    public ICheckInPresenter provideCheckInPresenter(IAppCacheManager appCacheManager,
                                                     IApiManager apiManager,
                                                     IPreferenceManager preferenceManager,
                                                     ISpecificBus bus,
                                                     IAnalyticsManager analyticsManager) {
        // Each collaborator is handed straight through in parameter order. The module adds no
        // wrapping, so the presenter receives exactly the instances the component passes in.
        return new CheckInPresenter(appCacheManager, apiManager, preferenceManager, bus, analyticsManager);
    }
}
