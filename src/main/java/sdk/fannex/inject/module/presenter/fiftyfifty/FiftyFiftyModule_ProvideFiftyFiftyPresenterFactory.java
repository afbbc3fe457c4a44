/*
 * Supplies the fifty-fifty presenter from three dependencies: get() resolves an API manager, an
 * app cache manager and an analytics manager, in that order. It passes them to
 * FiftyFiftyModule.provideFiftyFiftyPresenter. The module and the three providers are stored at
 * construction and used only when get() runs.
 */
package sdk.fannex.inject.module.presenter.fiftyfifty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.ui.mvp.presenter.fiftyfifty.IFiftyFiftyPresenter;

public final class FiftyFiftyModule_ProvideFiftyFiftyPresenterFactory
    implements Factory<IFiftyFiftyPresenter> {
  private final FiftyFiftyModule module;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IAppCacheManager> appCacheManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public FiftyFiftyModule_ProvideFiftyFiftyPresenterFactory(
      FiftyFiftyModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.appCacheManagerProvider = appCacheManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public IFiftyFiftyPresenter get() {
    // The three providers are queried left to right on each call, matching the parameter order of
    // the module method. The result is not cached. A null from the module becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFiftyFiftyPresenter(
            apiManagerProvider.get(),
            appCacheManagerProvider.get(),
            analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor. The argument order must match the constructor's, since
   * the three providers differ only by type.
   */
  public static Factory<IFiftyFiftyPresenter> create(
      FiftyFiftyModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new FiftyFiftyModule_ProvideFiftyFiftyPresenterFactory(
        module, apiManagerProvider, appCacheManagerProvider, analyticsManagerProvider);
  }
}
