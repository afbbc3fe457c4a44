package sdk.fannex.ui.mvp.view.team;

import java.util.List;

import sdk.fannex.entity.team.Team;

/**
 * The team chooser shown after the splash when the customer has several teams.
 */
public interface ITeamChooseView {

    void onTeamsReceived(List<Team> teams);

    /**
     * The picked team is current and its app info is loaded.
     */
    void onActiveTeamSet();

    void showProgress();

    void hideProgress();

    void showNetworkError();
}
