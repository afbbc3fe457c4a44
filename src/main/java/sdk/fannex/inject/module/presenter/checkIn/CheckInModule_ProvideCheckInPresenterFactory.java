/*
 * Supplies a check-in presenter to Dagger from five dependencies: app cache, API and preference
 * managers, a bus and an analytics manager. The constructor and create keep the module with one
 * provider per dependency. get reads one value from each provider, in that order, and hands all
 * five to CheckInModule.provideCheckInPresenter. It throws a NullPointerException if the module
 * returns null.
 */
package sdk.fannex.inject.module.presenter.checkIn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.bus.ISpecificBus;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.presenter.checkIn.ICheckInPresenter;

public final class CheckInModule_ProvideCheckInPresenterFactory
    implements Factory<ICheckInPresenter> {
  private final CheckInModule module;

  private final Provider<IAppCacheManager> appCacheManagerProvider;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  private final Provider<ISpecificBus> busProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public CheckInModule_ProvideCheckInPresenterFactory(
      CheckInModule module,
      Provider<IAppCacheManager> appCacheManagerProvider,
      Provider<IApiManager> apiManagerProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<ISpecificBus> busProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.appCacheManagerProvider = appCacheManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.busProvider = busProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ICheckInPresenter get() {
    // The arguments follow provideCheckInPresenter's parameter order. Every provider has a
    // different type, so a swapped argument fails to compile rather than injecting the wrong
    // manager. A null presenter triggers the exception with this message.
    return Preconditions.checkNotNull(
        module.provideCheckInPresenter(
            appCacheManagerProvider.get(),
            apiManagerProvider.get(),
            preferenceManagerProvider.get(),
            busProvider.get(),
            analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICheckInPresenter> create(
      CheckInModule module,
      Provider<IAppCacheManager> appCacheManagerProvider,
      Provider<IApiManager> apiManagerProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<ISpecificBus> busProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    // Arguments go to the constructor in the same order as create's parameters, so callers must
    // pass the providers in that order.
    return new CheckInModule_ProvideCheckInPresenterFactory(
        module,
        appCacheManagerProvider,
        apiManagerProvider,
        preferenceManagerProvider,
        busProvider,
        analyticsManagerProvider);
  }
}
