package sdk.fannex.inject.module.presenter.deals;

import dagger.Provides;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.AdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.deals.view.DealPresenter;
import sdk.fannex.ui.mvp.presenter.deals.view.IDealPresenter;

/**
 * Binds the deal detail presenter and an advertisement presenter on the deal detail sponsorship
 * (GDY004).
 */
@dagger.Module
public class DealModule {

  @Provides
  public IDealPresenter provideDealPresenter(IAnalyticsManager analyticsManager) {
    return new DealPresenter(analyticsManager);
  }

  @Provides
  protected IAdvertisementPresenter provideIAdvertisementPresenter(
      IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
    // The manager is captured when the presenter is built, and a null manager throws here.
    // fetchAdvDealsDetail runs only when the presenter calls it.
    return new AdvertisementPresenter(
        advertisementManager::fetchAdvDealsDetail, analyticsManager);
  }
}
