/*
 * Supplies the alerts list presenter to Dagger. get reads an API manager and an analytics manager
 * from their providers and passes them to AlertsModule.provideAlertsPresenter. create and the
 * constructor only keep the module and providers, and no presenter is stored between calls.
 */
package sdk.fannex.inject.module.presenter.alerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.alerts.list.IAlertsPresenter;

public final class AlertsModule_ProvideAlertsPresenterFactory
    implements Factory<IAlertsPresenter> {
  private final AlertsModule module;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public AlertsModule_ProvideAlertsPresenterFactory(
      AlertsModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public IAlertsPresenter get() {
    // Providers are read in the order the module method expects, and a null presenter throws
    // rather than reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideAlertsPresenter(apiManagerProvider.get(), analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAlertsPresenter> create(
      AlertsModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new AlertsModule_ProvideAlertsPresenterFactory(
        module, apiManagerProvider, analyticsManagerProvider);
  }
}
