/*
 * Supplies the deals list presenter: get() resolves an API manager and then an analytics manager
 * and passes them, in that order, to DealsModule.provideDealsPresenter. The constructor and create
 * only store the module and providers, so nothing is resolved until get().
 */
package sdk.fannex.inject.module.presenter.deals;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.deals.list.IDealsPresenter;

public final class DealsModule_ProvideDealsPresenterFactory
    implements Factory<IDealsPresenter> {
  private final DealsModule module;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public DealsModule_ProvideDealsPresenterFactory(
      DealsModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public IDealsPresenter get() {
    // Both providers are queried on every call and the presenter is not cached. A null result from
    // the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDealsPresenter(apiManagerProvider.get(), analyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the instance as a Factory.
   */
  public static Factory<IDealsPresenter> create(
      DealsModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new DealsModule_ProvideDealsPresenterFactory(
        module, apiManagerProvider, analyticsManagerProvider);
  }
}
