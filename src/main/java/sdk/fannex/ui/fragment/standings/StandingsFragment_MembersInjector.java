/*
 * Dagger members injector that fills the standings fragment's advertisement and standings
 * presenter fields from two providers. The factory or constructor keeps the providers, and
 * injectMembers reads each one once per fragment and writes its result straight into the field.
 * The static helper sets the standings presenter alone.
 */
package sdk.fannex.ui.fragment.standings;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.standings.IStandingsPresenter;

public final class StandingsFragment_MembersInjector implements MembersInjector<StandingsFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  private final Provider<IStandingsPresenter> standingsPresenterProvider;

  public StandingsFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IStandingsPresenter> standingsPresenterProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
    this.standingsPresenterProvider = standingsPresenterProvider;
  }

  public static MembersInjector<StandingsFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IStandingsPresenter> standingsPresenterProvider) {
    return new StandingsFragment_MembersInjector(
        advertisementPresenterProvider, standingsPresenterProvider);
  }

  @Override
  public void injectMembers(StandingsFragment instance) {
    // A null fragment is rejected before any provider is called, so no provider work is wasted on
    // a bad call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call yields whatever the provider's scope gives, so two fragments may share one
    // presenter or receive separate ones.
    instance.advertisementPresenter = advertisementPresenterProvider.get();
    instance.standingsPresenter = standingsPresenterProvider.get();
  }

  /**
   * Writes only the standings presenter and calls its provider once; the advertisement field is
   * left unchanged.
   */
  public static void injectStandingsPresenter(
      StandingsFragment instance, Provider<IStandingsPresenter> standingsPresenterProvider) {
    instance.standingsPresenter = standingsPresenterProvider.get();
  }
}
