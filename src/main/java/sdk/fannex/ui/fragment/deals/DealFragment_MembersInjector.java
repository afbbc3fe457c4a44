/*
 * Dagger injector for DealFragment: create() wraps two providers, and each injectMembers call
 * pulls one value from each and writes it into the fragment's advertisementPresenter and presenter
 * fields, in that order.
 */
package sdk.fannex.ui.fragment.deals;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.deals.view.IDealPresenter;

/**
 * Fills DealFragment's advertisement presenter and its presenter field from the given providers.
 */
public final class DealFragment_MembersInjector implements MembersInjector<DealFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  private final Provider<IDealPresenter> presenterProvider;

  public DealFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IDealPresenter> presenterProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DealFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IDealPresenter> presenterProvider) {
    return new DealFragment_MembersInjector(advertisementPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DealFragment instance) {
    // A null target fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks each provider once; whether two calls get the same presenter is up to the
    // provider.
    instance.advertisementPresenter = advertisementPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
