/*
 * Supplies a schedule presenter to Dagger. get fetches an API manager and an analytics manager
 * from their providers and hands both to ScheduleModule.provideSchedulePresenter. The constructor
 * and create only store the module and providers, so nothing is built until get runs, and the
 * object is built again on each call.
 */
package sdk.fannex.inject.module.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.schedule.ISchedulePresenter;

public final class ScheduleModule_ProvideSchedulePresenterFactory
    implements Factory<ISchedulePresenter> {
  private final ScheduleModule module;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public ScheduleModule_ProvideSchedulePresenterFactory(
      ScheduleModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ISchedulePresenter get() {
    // Arguments are fetched in parameter order, API manager first, and a null result from the
    // module throws instead of being returned.
    return Preconditions.checkNotNull(
        module.provideSchedulePresenter(apiManagerProvider.get(), analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISchedulePresenter> create(
      ScheduleModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new ScheduleModule_ProvideSchedulePresenterFactory(
        module, apiManagerProvider, analyticsManagerProvider);
  }
}
