package sdk.fannex.inject.module.presenter.deals;

import dagger.Provides;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.advertisement.AdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.deals.list.DealsPresenter;
import sdk.fannex.ui.mvp.presenter.deals.list.IDealsPresenter;

/**
 * Binds the deal list presenter and an advertisement presenter on the deal list sponsorship
 * (GDY003).
 */
@dagger.Module
public class DealsModule {

  @Provides
  public IDealsPresenter provideDealsPresenter(
      IApiManager apiManager, IAnalyticsManager analyticsManager) {
    return new DealsPresenter(apiManager, analyticsManager);
  }

  @Provides
  protected IAdvertisementPresenter provideIAdvertisementPresenter(
      IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
    // The manager is captured when the presenter is built, and a null manager throws here.
    // fetchAdvDealsList runs only when the presenter calls it.
    return new AdvertisementPresenter(
        advertisementManager::fetchAdvDealsList, analyticsManager);
  }
}
