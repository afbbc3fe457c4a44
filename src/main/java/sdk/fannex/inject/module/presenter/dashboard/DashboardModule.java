/*
 * Supplies the dashboard screen's presenters. One is built from the preference, cache, bus,
 * analytics and API managers. The other is an advertisement presenter that gets its ad request as
 * a bound method reference on the advertisement manager. Both methods keep no state and return a
 * new object per call.
 */
package sdk.fannex.inject.module.presenter.dashboard;

import dagger.Provides;

import sdk.fannex.bus.ISpecificBus;
import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.presenter.advertisement.AdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.dashboard.DashboardPresenter;
import sdk.fannex.ui.mvp.presenter.dashboard.IDashboardPresenter;

/**
 * Binds the dashboard presenter and an advertisement presenter that draws the game-day home
 * sponsorship.
 */
@dagger.Module
public class DashboardModule {

    @Provides
    public IDashboardPresenter provideDashboardPresenter(IPreferenceManager preferenceManager,
                                                         IAppCacheManager appCacheManager,
                                                         ISpecificBus bus,
                                                         IAnalyticsManager analyticsManager,
                                                         IApiManager apiManager) {
        // The constructor takes preferences, cache, bus, analytics and API in that order, which is
        // also the order the factory resolves its providers.
        return new DashboardPresenter(preferenceManager, appCacheManager, bus, analyticsManager, apiManager);
    }

    @Provides
    protected IAdvertisementPresenter provideIAdvertisementPresenter(
            IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
        // The reference is bound now, so a null manager throws a NullPointerException at provision
        // time. fetchAdvGamedayHome itself runs only when the presenter invokes it.
        return new AdvertisementPresenter(
                advertisementManager::fetchAdvGamedayHome, analyticsManager);
    }
}
