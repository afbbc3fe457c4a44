/*
 * Dagger member injector that sets FanPicsFragment's presenter field from a provider, getting a
 * new value from the provider on each injectMembers call.
 */
package sdk.fannex.ui.fragment.fanpics;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.fanpics.IFanPicsPresenter;

public final class FanPicsFragment_MembersInjector implements MembersInjector<FanPicsFragment> {
  private final Provider<IFanPicsPresenter> fanPicsPresenterProvider;

  public FanPicsFragment_MembersInjector(Provider<IFanPicsPresenter> fanPicsPresenterProvider) {
    this.fanPicsPresenterProvider = fanPicsPresenterProvider;
  }

  public static MembersInjector<FanPicsFragment> create(
      Provider<IFanPicsPresenter> fanPicsPresenterProvider) {
    return new FanPicsFragment_MembersInjector(fanPicsPresenterProvider);
  }

  @Override
  public void injectMembers(FanPicsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the public field directly, which is why fanPicsPresenter cannot be private.
    instance.fanPicsPresenter = fanPicsPresenterProvider.get();
  }
}
