/*
 * Fills DashboardFragment's four injected fields, one from each provider held since construction.
 * The create factory and the constructor take the providers in the same order, and injectMembers
 * asks each provider once per call.
 */
package sdk.fannex.ui.fragment.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.dashboard.IDashboardPresenter;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  private final Provider<IDashboardPresenter> dashboardPresenterProvider;

  private final Provider<IApplicationStateManager> stateManagerProvider;

  private final Provider<IAppCacheManager> appCacheManagerProvider;

  /**
   * The four providers have distinct generic types, so arguments passed in the wrong order fail to
   * compile rather than inject the wrong object.
   */
  public DashboardFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IDashboardPresenter> dashboardPresenterProvider,
      Provider<IApplicationStateManager> stateManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
    this.dashboardPresenterProvider = dashboardPresenterProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.appCacheManagerProvider = appCacheManagerProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<IDashboardPresenter> dashboardPresenterProvider,
      Provider<IApplicationStateManager> stateManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider) {
    return new DashboardFragment_MembersInjector(
        advertisementPresenterProvider,
        dashboardPresenterProvider,
        stateManagerProvider,
        appCacheManagerProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // A null fragment is rejected with a clear message before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every provider is asked on each call, so whether dashboards share these objects depends on
    // how the providers are scoped.
    instance.advertisementPresenter = advertisementPresenterProvider.get();
    instance.dashboardPresenter = dashboardPresenterProvider.get();
    instance.stateManager = stateManagerProvider.get();
    instance.appCacheManager = appCacheManagerProvider.get();
  }
}
