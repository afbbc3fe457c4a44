/*
 * Declares how Dagger builds the alerts list presenter and an advertisement presenter from
 * injected managers. The list presenter receives the API and analytics managers directly. The
 * advertisement presenter receives only a method reference for fetching the advertisement alert
 * list, plus the analytics manager.
 */
package sdk.fannex.inject.module.presenter.alerts;

import dagger.Provides;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.advertisement.AdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.alerts.list.AlertsPresenter;
import sdk.fannex.ui.mvp.presenter.alerts.list.IAlertsPresenter;

@dagger.Module
public class AlertsModule {

  @Provides
  public IAlertsPresenter provideAlertsPresenter(
      IApiManager apiManager, IAnalyticsManager analyticsManager) {
    return new AlertsPresenter(apiManager, analyticsManager);
  }

  @Provides
  protected IAdvertisementPresenter provideIAdvertisementPresenter(
      IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
    // The bound reference fixes this manager instance now, and throws at once if
    // advertisementManager is null.
    return new AdvertisementPresenter(
        advertisementManager::fetchAdvAlertList, analyticsManager);
  }
}
