/*
 * Sets RootActivity's three injected fields directly from their providers, in the order presenter,
 * navigation manager, cache manager, each time injectMembers runs. The fields' protected access
 * lets this class write them from the same package.
 */
package sdk.fannex.ui.activity.root;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.impl.NavigationManager;
import sdk.fannex.ui.mvp.presenter.root.IRootPresenter;

/**
 * The navigation manager field has the implementation's type; the component's provider is typed
 * by the interface and handed over raw, so a provider of another implementation fails only here.
 */
public final class RootActivity_MembersInjector implements MembersInjector<RootActivity> {
  private final Provider<IRootPresenter> rootPresenterProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<IAppCacheManager> appCacheManagerProvider;

  public RootActivity_MembersInjector(
      Provider<IRootPresenter> rootPresenterProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider) {
    this.rootPresenterProvider = rootPresenterProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.appCacheManagerProvider = appCacheManagerProvider;
  }

  /**
   * Equivalent to calling the constructor; the result is typed as MembersInjector.
   */
  public static MembersInjector<RootActivity> create(
      Provider<IRootPresenter> rootPresenterProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider) {
    return new RootActivity_MembersInjector(
        rootPresenterProvider, navigationManagerProvider, appCacheManagerProvider);
  }

  @Override
  public void injectMembers(RootActivity instance) {
    // A null activity is refused with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider anew, so whether the activity shares instances with other
    // screens depends only on those providers.
    instance.rootPresenter = rootPresenterProvider.get();
    instance.navigationManager = navigationManagerProvider.get();
    instance.appCacheManager = appCacheManagerProvider.get();
  }
}
