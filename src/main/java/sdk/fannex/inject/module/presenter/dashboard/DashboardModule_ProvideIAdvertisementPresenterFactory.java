/*
 * Supplies the dashboard's advertisement presenter by resolving an analytics manager and an
 * advertisement manager from their providers and passing both to
 * DashboardModule.provideIAdvertisementPresenter. The constructor and create only store the module
 * and the two providers. Nothing is resolved until get() runs. The static proxy reaches the same
 * module method with instances already in hand, so it skips both the providers and the null check.
 */
package sdk.fannex.inject.module.presenter.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;

public final class DashboardModule_ProvideIAdvertisementPresenterFactory implements Factory<IAdvertisementPresenter> {
  /**
   * Module whose provide method builds the presenter; this factory adds only dependency lookup and
   * null enforcement around it.
   */
  private final DashboardModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IAdvertisementManager> advertisementManagerProvider;

  public DashboardModule_ProvideIAdvertisementPresenterFactory(
      DashboardModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  @Override
  public IAdvertisementPresenter get() {
    // Each call runs the module method again and keeps no cached result. The analytics provider is
    // queried before the advertisement provider because Java evaluates arguments left to right. A
    // null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideIAdvertisementPresenter(
            analyticsManagerProvider.get(), advertisementManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAdvertisementPresenter> create(
      DashboardModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    return new DashboardModule_ProvideIAdvertisementPresenterFactory(
        module, analyticsManagerProvider, advertisementManagerProvider);
  }

  /** Proxies {@link DashboardModule#provideIAdvertisementPresenter(IAnalyticsManager, IAdvertisementManager)}. */
  public static IAdvertisementPresenter proxyProvideIAdvertisementPresenter(
      DashboardModule instance,
      IAnalyticsManager analyticsManager,
      IAdvertisementManager advertisementManager) {
    return instance.provideIAdvertisementPresenter(analyticsManager, advertisementManager);
  }
}
