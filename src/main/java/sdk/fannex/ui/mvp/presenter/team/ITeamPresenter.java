package sdk.fannex.ui.mvp.presenter.team;

import sdk.fannex.entity.team.Team;
import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.team.ITeamView;

/**
 * Lists the customer's teams and switches the current team.
 */
public interface ITeamPresenter extends IPresenter<ITeamView> {

    /**
     * @param isRefresh true for a pull-to-refresh (the refresh indicator shows), false for the
     *                  first load (the progress indicator shows)
     */
    void loadTeams(boolean isRefresh);

    /**
     * Makes the team current and reloads the app info for it.
     */
    void setActiveTeam(Team team);
}
