/*
 * Supplies the advertisement presenter for the fifty-fifty module. get() obtains an analytics
 * manager and an advertisement manager from their providers and passes them to
 * FiftyFiftyModule.provideIAdvertisementPresenter. Building the factory, directly or through
 * create, stores the module and providers without resolving either. The static proxy is a second
 * route that takes managers the caller already holds and skips the providers and the null check.
 */
package sdk.fannex.inject.module.presenter.fiftyfifty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;

public final class FiftyFiftyModule_ProvideIAdvertisementPresenterFactory
    implements Factory<IAdvertisementPresenter> {
  private final FiftyFiftyModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IAdvertisementManager> advertisementManagerProvider;

  public FiftyFiftyModule_ProvideIAdvertisementPresenterFactory(
      FiftyFiftyModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  @Override
  public IAdvertisementPresenter get() {
    // The analytics provider is evaluated before the advertisement provider. Every call goes
    // through the module again with no cached result. A null presenter is turned into a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideIAdvertisementPresenter(
            analyticsManagerProvider.get(), advertisementManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor, returning the factory through its Factory interface.
   */
  public static Factory<IAdvertisementPresenter> create(
      FiftyFiftyModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    return new FiftyFiftyModule_ProvideIAdvertisementPresenterFactory(
        module, analyticsManagerProvider, advertisementManagerProvider);
  }

  /** Proxies {@link FiftyFiftyModule#provideIAdvertisementPresenter(IAnalyticsManager, IAdvertisementManager)}. */
  public static IAdvertisementPresenter proxyProvideIAdvertisementPresenter(
      FiftyFiftyModule instance,
      IAnalyticsManager analyticsManager,
      IAdvertisementManager advertisementManager) {
    // A null returned by the module passes straight back to the caller here, unlike in get().
    return instance.provideIAdvertisementPresenter(analyticsManager, advertisementManager);
  }
}
