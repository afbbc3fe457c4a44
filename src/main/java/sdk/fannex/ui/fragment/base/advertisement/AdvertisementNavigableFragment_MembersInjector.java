/*
 * Sets the single injected field of AdvertisementNavigableFragment, the advertisement presenter,
 * from a Dagger provider; create is a static factory for the constructor.
 */
package sdk.fannex.ui.fragment.base.advertisement;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;

public final class AdvertisementNavigableFragment_MembersInjector implements MembersInjector<AdvertisementNavigableFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  public AdvertisementNavigableFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
  }

  public static MembersInjector<AdvertisementNavigableFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider) {
    return new AdvertisementNavigableFragment_MembersInjector(advertisementPresenterProvider);
  }

  @Override
  public void injectMembers(AdvertisementNavigableFragment instance) {
    // Null instances are rejected with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call asks the provider again; whether that yields a new object depends on
    // the provider's binding.
    instance.advertisementPresenter = advertisementPresenterProvider.get();
  }
}
