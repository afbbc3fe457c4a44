/*
 * Builds the deal presenter from one dependency: get() resolves an analytics manager from its
 * provider and passes it to DealModule.provideDealPresenter.
 */
package sdk.fannex.inject.module.presenter.deals;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.deals.view.IDealPresenter;

public final class DealModule_ProvideDealPresenterFactory implements Factory<IDealPresenter> {
  private final DealModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public DealModule_ProvideDealPresenterFactory(
      DealModule module, Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public IDealPresenter get() {
    // The provider is asked again on every call. A null presenter from the module ends in a
    // NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideDealPresenter(analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDealPresenter> create(
      DealModule module, Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new DealModule_ProvideDealPresenterFactory(module, analyticsManagerProvider);
  }
}
