/*
 * Supplies an alert presenter to Dagger. get fetches one analytics manager from its provider and
 * passes it to AlertModule.provideAlertPresenter, and create is a static shortcut for the
 * constructor.
 */
package sdk.fannex.inject.module.presenter.alerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.alerts.view.IAlertPresenter;

public final class AlertModule_ProvideAlertPresenterFactory implements Factory<IAlertPresenter> {
  private final AlertModule module;

  /**
   * Asked again on each get call; this factory keeps no presenter or manager between calls.
   */
  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public AlertModule_ProvideAlertPresenterFactory(
      AlertModule module, Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public IAlertPresenter get() {
    // A null from provideAlertPresenter throws a NullPointerException with this message instead
    // of being injected.
    return Preconditions.checkNotNull(
        module.provideAlertPresenter(analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on every call, holding the given module and provider.
   */
  public static Factory<IAlertPresenter> create(
      AlertModule module, Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new AlertModule_ProvideAlertPresenterFactory(module, analyticsManagerProvider);
  }
}
