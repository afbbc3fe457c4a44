/*
 * Supplies the advertisement presenter for the deal screen's module. get() pulls an analytics
 * manager and then an advertisement manager from their providers and hands them to
 * DealModule.provideIAdvertisementPresenter. Construction, whether direct or through create, only
 * records the module and providers, so the dependency lookup waits until a presenter is requested.
 * The static proxy calls the module method directly with caller-supplied managers and adds no null
 * check.
 */
package sdk.fannex.inject.module.presenter.deals;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;

public final class DealModule_ProvideIAdvertisementPresenterFactory
    implements Factory<IAdvertisementPresenter> {
  private final DealModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IAdvertisementManager> advertisementManagerProvider;

  public DealModule_ProvideIAdvertisementPresenterFactory(
      DealModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  @Override
  public IAdvertisementPresenter get() {
    // The module method is called again on every request and the result is not stored. If it
    // returns null, checkNotNull throws a NullPointerException carrying the message instead of
    // passing null on.
    return Preconditions.checkNotNull(
        module.provideIAdvertisementPresenter(
            analyticsManagerProvider.get(), advertisementManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as Factory so callers depend only on that
   * interface.
   */
  public static Factory<IAdvertisementPresenter> create(
      DealModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    return new DealModule_ProvideIAdvertisementPresenterFactory(
        module, analyticsManagerProvider, advertisementManagerProvider);
  }

  /** Proxies {@link DealModule#provideIAdvertisementPresenter(IAnalyticsManager, IAdvertisementManager)}. */
  public static IAdvertisementPresenter proxyProvideIAdvertisementPresenter(
      DealModule instance,
      IAnalyticsManager analyticsManager,
      IAdvertisementManager advertisementManager) {
    // Whatever the module returns, null included, is returned unchanged, unlike get().
    return instance.provideIAdvertisementPresenter(analyticsManager, advertisementManager);
  }
}
