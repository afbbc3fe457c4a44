/*
 * Fills AlertListFragment's injected fields from Dagger providers, namely the advertisement
 * presenter and the alerts presenter. On every injectMembers call, each field takes the value of
 * its provider's get. create is a static factory that calls the same constructor.
 */
package sdk.fannex.ui.fragment.alerts;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.alerts.list.IAlertsPresenter;

public final class AlertListFragment_MembersInjector implements MembersInjector<AlertListFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  private final Provider<IAlertsPresenter> alertsPresenterProvider;

  public AlertListFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IAlertsPresenter> alertsPresenterProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
    this.alertsPresenterProvider = alertsPresenterProvider;
  }

  public static MembersInjector<AlertListFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IAlertsPresenter> alertsPresenterProvider) {
    return new AlertListFragment_MembersInjector(advertisementPresenterProvider, alertsPresenterProvider);
  }

  @Override
  public void injectMembers(AlertListFragment instance) {
    // A null fragment is rejected before either provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.advertisementPresenter = advertisementPresenterProvider.get();
    // AlertListFragment registers this presenter right after injection, so the field must be set
    // here first.
    instance.alertsPresenter = alertsPresenterProvider.get();
  }
}
