package sdk.fannex.inject.module.presenter.alerts;

import dagger.Provides;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.AdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.alerts.view.AlertPresenter;
import sdk.fannex.ui.mvp.presenter.alerts.view.IAlertPresenter;

/**
 * Binds the alert detail presenter and an advertisement presenter on the alert detail
 * sponsorship (FNX002).
 */
@dagger.Module
public class AlertModule {

  @Provides
  public IAlertPresenter provideAlertPresenter(IAnalyticsManager analyticsManager) {
    return new AlertPresenter(analyticsManager);
  }

  @Provides
  protected IAdvertisementPresenter provideIAdvertisementPresenter(
      IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
    // The manager is captured when the presenter is built, and a null manager throws here.
    // fetchAdvAlertDetails runs only when the presenter calls it.
    return new AdvertisementPresenter(
        advertisementManager::fetchAdvAlertDetails, analyticsManager);
  }
}
