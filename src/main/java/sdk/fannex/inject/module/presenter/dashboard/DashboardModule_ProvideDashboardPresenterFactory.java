/*
 * Adapts DashboardModule.provideDashboardPresenter to the Factory interface. It keeps the module
 * and one provider per argument, and get() pulls a value from each provider and passes them to the
 * module. No result is cached, so every get() calls the providers and the module again. Whatever
 * scoping those providers apply decides whether the managers are shared. create() is a static
 * shortcut to the constructor.
 */
package sdk.fannex.inject.module.presenter.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.bus.ISpecificBus;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.presenter.dashboard.IDashboardPresenter;

/**
 * Supplies an IDashboardPresenter from DashboardModule: preference, cache, bus, analytics and API,
 * resolved in that order on every get().
 */
public final class DashboardModule_ProvideDashboardPresenterFactory
    implements Factory<IDashboardPresenter> {
  /**
   * Module instance whose provide method does the actual construction. It is held by reference and
   * never replaced.
   */
  private final DashboardModule module;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  private final Provider<IAppCacheManager> appCacheManagerProvider;

  private final Provider<ISpecificBus> busProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IApiManager> apiManagerProvider;

  public DashboardModule_ProvideDashboardPresenterFactory(
      DashboardModule module,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider,
      Provider<ISpecificBus> busProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IApiManager> apiManagerProvider) {
    this.module = module;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.appCacheManagerProvider = appCacheManagerProvider;
    this.busProvider = busProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public IDashboardPresenter get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order before
    // the module runs. If the module returns null, checkNotNull throws a NullPointerException
    // carrying the message below instead of letting null reach the injection site.
    return Preconditions.checkNotNull(
        module.provideDashboardPresenter(
            preferenceManagerProvider.get(),
            appCacheManagerProvider.get(),
            busProvider.get(),
            analyticsManagerProvider.get(),
            apiManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, which stores the arguments without checking them. A null
   * module or provider only surfaces on the first get().
   */
  public static Factory<IDashboardPresenter> create(
      DashboardModule module,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider,
      Provider<ISpecificBus> busProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IApiManager> apiManagerProvider) {
    return new DashboardModule_ProvideDashboardPresenterFactory(
        module,
        preferenceManagerProvider,
        appCacheManagerProvider,
        busProvider,
        analyticsManagerProvider,
        apiManagerProvider);
  }
}
