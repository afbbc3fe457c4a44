package sdk.fannex.inject.module.presenter.fiftyfifty;

import dagger.Provides;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.ui.mvp.presenter.advertisement.AdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.fiftyfifty.FiftyFiftyPresenter;
import sdk.fannex.ui.mvp.presenter.fiftyfifty.IFiftyFiftyPresenter;

/**
 * Binds the 50/50 presenter and an advertisement presenter on the 50/50's sponsorship (GDY011).
 * The component hands the app cache to provideFiftyFiftyPresenter too; the presenter reads all it
 * shows from the server, so the cache is not passed on.
 */
@dagger.Module
public class FiftyFiftyModule {

    @Provides
    public IFiftyFiftyPresenter provideFiftyFiftyPresenter(
            IApiManager apiManager, IAppCacheManager appCacheManager, IAnalyticsManager analyticsManager) {
        return new FiftyFiftyPresenter(apiManager, analyticsManager);
    }

    @Provides
    protected IAdvertisementPresenter provideIAdvertisementPresenter(
            IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
        return new AdvertisementPresenter(
                advertisementManager::fetchAdvFiftyFifty, analyticsManager);
    }
}
