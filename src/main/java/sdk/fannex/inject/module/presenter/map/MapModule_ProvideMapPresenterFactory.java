/*
 * Builds an IMapPresenter by handing an API manager and an analytics manager to
 * MapModule.provideMapPresenter. Both providers are read on every get(), and the class stores no
 * presenter, so each call reaches the module again.
 */
package sdk.fannex.inject.module.presenter.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.map.IMapPresenter;

public final class MapModule_ProvideMapPresenterFactory implements Factory<IMapPresenter> {
  private final MapModule module;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public MapModule_ProvideMapPresenterFactory(MapModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * The API manager is fetched before the analytics manager. If the module yields null, a
   * NullPointerException with the message shown is thrown.
   */
  @Override
  public IMapPresenter get() {
    return Preconditions.checkNotNull(module.provideMapPresenter(apiManagerProvider.get(), analyticsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; the arguments are not checked.
   */
  public static Factory<IMapPresenter> create(MapModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new MapModule_ProvideMapPresenterFactory(module, apiManagerProvider, analyticsManagerProvider);
  }
}
