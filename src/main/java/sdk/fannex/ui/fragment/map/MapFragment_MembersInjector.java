/*
 * Fills a MapFragment's advertisement and map presenter fields from the providers passed to its
 * constructor. The constructor only stores the providers. Each injectMembers call asks each
 * provider for one value, the advertisement presenter first and then the map presenter.
 */
package sdk.fannex.ui.fragment.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.map.IMapPresenter;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  private final Provider<IMapPresenter> mapPresenterProvider;

  public MapFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IMapPresenter> mapPresenterProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
    this.mapPresenterProvider = mapPresenterProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IMapPresenter> mapPresenterProvider) {
    return new MapFragment_MembersInjector(advertisementPresenterProvider, mapPresenterProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // A null target fails with a NullPointerException before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the fields directly, so advertisementPresenter and mapPresenter must stay accessible
    // from this package.
    instance.advertisementPresenter = advertisementPresenterProvider.get();
    instance.mapPresenter = mapPresenterProvider.get();
  }
}
