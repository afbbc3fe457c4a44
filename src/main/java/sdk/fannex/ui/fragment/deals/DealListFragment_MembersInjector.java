/*
 * Dagger injector for DealListFragment: create() stores the advertisement and deals presenter
 * providers, and injectMembers asks each once per call and assigns the result to the matching
 * field.
 */
package sdk.fannex.ui.fragment.deals;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.deals.list.IDealsPresenter;

/**
 * Fills both presenter fields of DealListFragment from their providers each time injectMembers
 * runs.
 */
public final class DealListFragment_MembersInjector implements MembersInjector<DealListFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  private final Provider<IDealsPresenter> dealsPresenterProvider;

  public DealListFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IDealsPresenter> dealsPresenterProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
    this.dealsPresenterProvider = dealsPresenterProvider;
  }

  /**
   * Static factory, the same as calling the constructor with these two providers.
   */
  public static MembersInjector<DealListFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IDealsPresenter> dealsPresenterProvider) {
    return new DealListFragment_MembersInjector(advertisementPresenterProvider, dealsPresenterProvider);
  }

  @Override
  public void injectMembers(DealListFragment instance) {
    // A null target throws before any provider is touched, so no presenter is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so advertisementPresenter and dealsPresenter must stay
    // non-private for this class to compile.
    instance.advertisementPresenter = advertisementPresenterProvider.get();
    // advertisementPresenter is set first, then dealsPresenter; a failing provider leaves the
    // later field unset.
    instance.dealsPresenter = dealsPresenterProvider.get();
  }
}
