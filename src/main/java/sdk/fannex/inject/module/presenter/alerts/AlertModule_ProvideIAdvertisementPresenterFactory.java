/*
 * Supplies an advertisement presenter to Dagger through AlertModule, wiring an analytics manager
 * and an advertisement manager into the module's provideIAdvertisementPresenter. Both providers
 * are held from construction, and on each get they are read in parameter order. A null result from
 * the module stops injection with a NullPointerException. proxyProvideIAdvertisementPresenter lets
 * a caller that already holds both managers call the module directly.
 */
package sdk.fannex.inject.module.presenter.alerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;

public final class AlertModule_ProvideIAdvertisementPresenterFactory
    implements Factory<IAdvertisementPresenter> {
  private final AlertModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IAdvertisementManager> advertisementManagerProvider;

  public AlertModule_ProvideIAdvertisementPresenterFactory(
      AlertModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  @Override
  public IAdvertisementPresenter get() {
    // Each call builds a separate presenter unless the module itself caches; the factory stores
    // none.
    return Preconditions.checkNotNull(
        module.provideIAdvertisementPresenter(
            analyticsManagerProvider.get(), advertisementManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAdvertisementPresenter> create(
      AlertModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    return new AlertModule_ProvideIAdvertisementPresenterFactory(
        module, analyticsManagerProvider, advertisementManagerProvider);
  }

  /**
   * Needs no providers and does no null check; the result is exactly what the module returns.
   */
  public static IAdvertisementPresenter proxyProvideIAdvertisementPresenter(
      AlertModule instance,
      IAnalyticsManager analyticsManager,
      IAdvertisementManager advertisementManager) {
    return instance.provideIAdvertisementPresenter(analyticsManager, advertisementManager);
  }
}
