package sdk.fannex.ui.mvp.view.team;

import java.util.List;

import sdk.fannex.entity.team.Team;

/**
 * The team screen: the customer's teams, a progress indicator for the first load and for a team
 * switch, a refresh indicator for a pull-to-refresh, and the switch's end.
 */
public interface ITeamView {

    void onTeamsReceived(List<Team> teams);

    /**
     * The picked team is current and the app info has been reloaded for it.
     */
    void onActiveTeamSet();

    void showProgress();

    void hideProgress();

    void showRefreshProgress();

    void hideRefreshProgress();
}
