/*
 * Fills TeamChooseActivity's presenter and preference manager from the two providers given at
 * construction. Each injectMembers call asks both providers again and writes the results straight
 * into the activity's protected fields.
 */
package sdk.fannex.ui.activity.team;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.presenter.team.ITeamChoosePresenter;

public final class TeamChooseActivity_MembersInjector implements MembersInjector<TeamChooseActivity> {
  private final Provider<ITeamChoosePresenter> teamChoosePresenterProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  public TeamChooseActivity_MembersInjector(
      Provider<ITeamChoosePresenter> teamChoosePresenterProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    this.teamChoosePresenterProvider = teamChoosePresenterProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<TeamChooseActivity> create(
      Provider<ITeamChoosePresenter> teamChoosePresenterProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    return new TeamChooseActivity_MembersInjector(
        teamChoosePresenterProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(TeamChooseActivity instance) {
    // A null target throws here with a clear message before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried on every injection, so whether two activities share an instance
    // depends on how the providers are scoped.
    instance.teamChoosePresenter = teamChoosePresenterProvider.get();
    instance.preferenceManager = preferenceManagerProvider.get();
  }
}
