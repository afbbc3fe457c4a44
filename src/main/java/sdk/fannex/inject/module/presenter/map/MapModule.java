/*
 * Supplies the venue map screen's presenter from the API and analytics managers, and an
 * advertisement presenter whose ad request is a bound reference to the advertisement manager. Both
 * methods build new objects per call.
 */
package sdk.fannex.inject.module.presenter.map;

import dagger.Provides;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.advertisement.AdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.map.IMapPresenter;
import sdk.fannex.ui.mvp.presenter.map.MapPresenter;

/**
 * Binds the venue map presenter and an advertisement presenter on the map's sponsorship (GDY010).
 */
@dagger.Module
public class MapModule {

    @Provides
    public IMapPresenter provideMapPresenter(
            IApiManager apiManager, IAnalyticsManager analyticsManager) {
        return new MapPresenter(apiManager, analyticsManager);
    }

    @Provides
    protected IAdvertisementPresenter provideIAdvertisementPresenter(
            IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
        // A null manager throws a NullPointerException when this reference is bound. fetchAdvMap
        // runs later, on each presenter call.
        return new AdvertisementPresenter(advertisementManager::fetchAdvMap, analyticsManager);
    }
}
