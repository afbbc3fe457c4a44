/*
 * Builds an IAdvertisementPresenter for the line-charts screen by passing an analytics manager and
 * an advertisement manager to LineChartsModule.provideIAdvertisementPresenter. The module and both
 * providers are fixed when the object is built. Each get() reads both providers again and calls
 * the module again, so this class holds no presenter of its own. The static proxy makes the same
 * module call with managers the caller already has.
 */
package sdk.fannex.inject.module.presenter.linecharts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;

public final class LineChartsModule_ProvideIAdvertisementPresenterFactory implements Factory<IAdvertisementPresenter> {
  private final LineChartsModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IAdvertisementManager> advertisementManagerProvider;

  /**
   * Stores its arguments without checking them, so a null module or provider only fails later,
   * when get() uses it.
   */
  public LineChartsModule_ProvideIAdvertisementPresenterFactory(LineChartsModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the analytics provider is read before the
   * advertisement provider. If the module returns null, Preconditions throws a
   * NullPointerException with the message below instead of passing null on.
   */
  @Override
  public IAdvertisementPresenter get() {
    return Preconditions.checkNotNull(
        module.provideIAdvertisementPresenter(analyticsManagerProvider.get(), advertisementManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor and returns the result typed as the Factory interface.
   */
  public static Factory<IAdvertisementPresenter> create(LineChartsModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    return new LineChartsModule_ProvideIAdvertisementPresenterFactory(module, analyticsManagerProvider, advertisementManagerProvider);
  }

  /** Proxies {@link LineChartsModule#provideIAdvertisementPresenter(IAnalyticsManager, IAdvertisementManager)}. */
  public static IAdvertisementPresenter proxyProvideIAdvertisementPresenter(LineChartsModule instance,
      IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
    // Unlike get(), this applies no null check, so a null from the module reaches the caller
    // unchanged.
    return instance.provideIAdvertisementPresenter(analyticsManager, advertisementManager);
  }
}
