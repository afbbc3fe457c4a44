/*
 * Supplies the fan pictures presenter: get() resolves an API manager and then an analytics manager
 * and passes them to FanPicsModule.provideFanPicsPresenter. The constructor and create only hold
 * the module and providers until get() is called.
 */
package sdk.fannex.inject.module.presenter.fan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.fanpics.IFanPicsPresenter;

public final class FanPicsModule_ProvideFanPicsPresenterFactory
    implements Factory<IFanPicsPresenter> {
  private final FanPicsModule module;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public FanPicsModule_ProvideFanPicsPresenterFactory(
      FanPicsModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public IFanPicsPresenter get() {
    // Both providers are asked again on every call and no presenter is cached. A null from the
    // module raises a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideFanPicsPresenter(apiManagerProvider.get(), analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as Factory.
   */
  public static Factory<IFanPicsPresenter> create(
      FanPicsModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new FanPicsModule_ProvideFanPicsPresenterFactory(
        module, apiManagerProvider, analyticsManagerProvider);
  }
}
