/*
 * Builds an ILineChartsPresenter by passing an API manager and an analytics manager to
 * LineChartsModule.provideLineChartsPresenter. Every get() reads both providers and calls the
 * module anew, and keeps nothing between calls, so whether callers share one presenter is decided
 * outside this class.
 */
package sdk.fannex.inject.module.presenter.linecharts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.linecharts.ILineChartsPresenter;

public final class LineChartsModule_ProvideLineChartsPresenterFactory implements Factory<ILineChartsPresenter> {
  private final LineChartsModule module;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public LineChartsModule_ProvideLineChartsPresenterFactory(LineChartsModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * The API provider is read before the analytics provider. A null result from the module raises a
   * NullPointerException with the message below.
   */
  @Override
  public ILineChartsPresenter get() {
    return Preconditions.checkNotNull(
        module.provideLineChartsPresenter(apiManagerProvider.get(), analyticsManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor that checks none of its arguments.
   */
  public static Factory<ILineChartsPresenter> create(LineChartsModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new LineChartsModule_ProvideLineChartsPresenterFactory(module, apiManagerProvider, analyticsManagerProvider);
  }
}
