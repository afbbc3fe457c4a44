/*
 * Sets both presenter fields of a FiftyFiftyFragment, advertisementPresenter and
 * fiftyFiftyPresenter, from the two providers it is built with. The constructor and create only
 * store the providers. Each injectMembers call fetches a presenter from each provider and assigns
 * both fields, replacing any earlier values.
 */
package sdk.fannex.ui.fragment.fiftyfifty;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.fiftyfifty.IFiftyFiftyPresenter;

public final class FiftyFiftyFragment_MembersInjector
        implements MembersInjector<FiftyFiftyFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  private final Provider<IFiftyFiftyPresenter> fiftyFiftyPresenterProvider;

  public FiftyFiftyFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IFiftyFiftyPresenter> fiftyFiftyPresenterProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
    this.fiftyFiftyPresenterProvider = fiftyFiftyPresenterProvider;
  }

  public static MembersInjector<FiftyFiftyFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IFiftyFiftyPresenter> fiftyFiftyPresenterProvider) {
    return new FiftyFiftyFragment_MembersInjector(
        advertisementPresenterProvider, fiftyFiftyPresenterProvider);
  }

  @Override
  public void injectMembers(FiftyFiftyFragment instance) {
    // A null target fails with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks each provider again, so whether repeated injection yields the same presenter
    // depends on how the provider is scoped.
    instance.advertisementPresenter = advertisementPresenterProvider.get();
    instance.fiftyFiftyPresenter = fiftyFiftyPresenterProvider.get();
  }
}
