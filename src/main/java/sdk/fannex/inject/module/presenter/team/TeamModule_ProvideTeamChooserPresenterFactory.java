/*
 * Builds the team chooser presenter on every get() call by asking both providers for a manager and
 * passing them to TeamModule.provideTeamChooserPresenter. This class keeps no presenter of its
 * own, so each get() calls the module again. If the module returns null, get() throws a
 * NullPointerException carrying the message. create only returns the constructor's result, typed
 * as Factory.
 */
package sdk.fannex.inject.module.presenter.team;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.presenter.team.ITeamChoosePresenter;

/**
 * Supplies an ITeamChoosePresenter from TeamModule: preference manager first, cache manager second.
 */
public final class TeamModule_ProvideTeamChooserPresenterFactory
    implements Factory<ITeamChoosePresenter> {
  private final TeamModule module;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  private final Provider<IAppCacheManager> appCacheManagerProvider;

  public TeamModule_ProvideTeamChooserPresenterFactory(
      TeamModule module,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider) {
    this.module = module;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.appCacheManagerProvider = appCacheManagerProvider;
  }

  @Override
  public ITeamChoosePresenter get() {
    // Java evaluates arguments left to right, so the preference provider is asked before the cache
    // provider. A provider that throws stops the module from being called at all.
    return Preconditions.checkNotNull(
        module.provideTeamChooserPresenter(
            preferenceManagerProvider.get(), appCacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITeamChoosePresenter> create(
      TeamModule module,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider) {
    return new TeamModule_ProvideTeamChooserPresenterFactory(
        module, preferenceManagerProvider, appCacheManagerProvider);
  }
}
