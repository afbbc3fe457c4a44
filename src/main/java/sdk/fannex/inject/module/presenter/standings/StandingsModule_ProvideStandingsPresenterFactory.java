/*
 * Wraps StandingsModule.provideStandingsPresenter as a Factory that holds the module and two
 * providers. On each get() it resolves them and asks the module for a new presenter.
 */
package sdk.fannex.inject.module.presenter.standings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.standings.IStandingsPresenter;

/**
 * Supplies an IStandingsPresenter from StandingsModule. The API manager is passed first and
 * analytics second, matching the module method.
 */
public final class StandingsModule_ProvideStandingsPresenterFactory
    implements Factory<IStandingsPresenter> {
  private final StandingsModule module;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public StandingsModule_ProvideStandingsPresenterFactory(
      StandingsModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public IStandingsPresenter get() {
    // Both providers are resolved before the module runs. A null from the module becomes a
    // NullPointerException with this message, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideStandingsPresenter(apiManagerProvider.get(), analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IStandingsPresenter> create(
      StandingsModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    // Only stores its arguments. A null module or provider is not caught here and fails on the
    // first get().
    return new StandingsModule_ProvideStandingsPresenterFactory(
        module, apiManagerProvider, analyticsManagerProvider);
  }
}
