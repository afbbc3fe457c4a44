/*
 * Dagger members injector for the team fragment that sets the team presenter and the preference
 * manager from their providers. injectMembers fills both fields in turn, and the static helper
 * sets only the preference manager.
 */
package sdk.fannex.ui.fragment.team;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.presenter.team.ITeamPresenter;

public final class TeamFragment_MembersInjector implements MembersInjector<TeamFragment> {
  private final Provider<ITeamPresenter> teamPresenterProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  public TeamFragment_MembersInjector(
      Provider<ITeamPresenter> teamPresenterProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    this.teamPresenterProvider = teamPresenterProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<TeamFragment> create(
      Provider<ITeamPresenter> teamPresenterProvider,
      Provider<IPreferenceManager> preferenceManagerProvider) {
    return new TeamFragment_MembersInjector(teamPresenterProvider, preferenceManagerProvider);
  }

  @Override
  public void injectMembers(TeamFragment instance) {
    // Throws before touching any provider, so a null fragment never triggers presenter creation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is fetched before the preference manager; each get follows the provider's own
    // scope.
    instance.teamPresenter = teamPresenterProvider.get();
    instance.preferenceManager = preferenceManagerProvider.get();
  }

  /**
   * Writes only preferenceManager, leaving teamPresenter as it was.
   */
  public static void injectPreferenceManager(
      TeamFragment instance, Provider<IPreferenceManager> preferenceManagerProvider) {
    instance.preferenceManager = preferenceManagerProvider.get();
  }
}
