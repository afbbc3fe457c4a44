/*
 * Builds the team presenter on every get() call by taking one manager from each of the three
 * providers and passing them to TeamModule.provideTeamPresenter. Nothing is cached here, so each
 * get() asks all three providers and the module again. A null result from the module becomes a
 * NullPointerException carrying the message. create only returns what the constructor builds.
 */
package sdk.fannex.inject.module.presenter.team;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.presenter.team.ITeamPresenter;

/**
 * Supplies an ITeamPresenter from TeamModule: API, preference and cache managers, in that order.
 */
public final class TeamModule_ProvideTeamPresenterFactory implements Factory<ITeamPresenter> {
  private final TeamModule module;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  private final Provider<IAppCacheManager> appCacheManagerProvider;

  public TeamModule_ProvideTeamPresenterFactory(
      TeamModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.appCacheManagerProvider = appCacheManagerProvider;
  }

  @Override
  public ITeamPresenter get() {
    // Java evaluates the three provider calls left to right, so a failure in the API provider
    // means the other two are never asked.
    return Preconditions.checkNotNull(
        module.provideTeamPresenter(
            apiManagerProvider.get(),
            preferenceManagerProvider.get(),
            appCacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; the result is typed as Factory.
   */
  public static Factory<ITeamPresenter> create(
      TeamModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider) {
    return new TeamModule_ProvideTeamPresenterFactory(
        module, apiManagerProvider, preferenceManagerProvider, appCacheManagerProvider);
  }
}
