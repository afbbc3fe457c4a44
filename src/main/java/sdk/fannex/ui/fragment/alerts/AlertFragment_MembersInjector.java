/*
 * Injects AlertFragment's two presenter fields from Dagger providers. injectMembers fills both the
 * advertisement presenter and the alert presenter, while the static injectPresenter sets only the
 * alert presenter. Each field receives whatever its provider's get returns at the moment of the
 * call.
 */
package sdk.fannex.ui.fragment.alerts;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.alerts.view.IAlertPresenter;

public final class AlertFragment_MembersInjector implements MembersInjector<AlertFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  private final Provider<IAlertPresenter> presenterProvider;

  public AlertFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IAlertPresenter> presenterProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AlertFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IAlertPresenter> presenterProvider) {
    return new AlertFragment_MembersInjector(advertisementPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AlertFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is asked for an
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.advertisementPresenter = advertisementPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets just the presenter field and leaves the advertisement presenter as it was.
   */
  public static void injectPresenter(AlertFragment instance,
      Provider<IAlertPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
