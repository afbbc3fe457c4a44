/*
 * Builds an IAdvertisementPresenter for the map screen from an analytics manager and an
 * advertisement manager, using MapModule.provideIAdvertisementPresenter. The module and providers
 * are set once in the constructor. Each get() fetches both managers again and calls the module
 * again without caching anything. The static proxy calls the module directly with instances the
 * caller supplies.
 */
package sdk.fannex.inject.module.presenter.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;

public final class MapModule_ProvideIAdvertisementPresenterFactory implements Factory<IAdvertisementPresenter> {
  private final MapModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IAdvertisementManager> advertisementManagerProvider;

  /**
   * Keeps the references as given; nothing here rejects null.
   */
  public MapModule_ProvideIAdvertisementPresenterFactory(MapModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  /**
   * Analytics is fetched first, then advertisement, because arguments are evaluated left to right.
   * A null presenter from the module becomes a NullPointerException with the message below.
   */
  @Override
  public IAdvertisementPresenter get() {
    return Preconditions.checkNotNull(
        module.provideIAdvertisementPresenter(analyticsManagerProvider.get(), advertisementManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, exposed as a Factory.
   */
  public static Factory<IAdvertisementPresenter> create(MapModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    return new MapModule_ProvideIAdvertisementPresenterFactory(module, analyticsManagerProvider, advertisementManagerProvider);
  }

  /** Proxies {@link MapModule#provideIAdvertisementPresenter(IAnalyticsManager, IAdvertisementManager)}. */
  public static IAdvertisementPresenter proxyProvideIAdvertisementPresenter(MapModule instance,
      IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
    // Skips the null check that get() applies, so the module's result is returned whatever it is.
    return instance.provideIAdvertisementPresenter(analyticsManager, advertisementManager);
  }
}
