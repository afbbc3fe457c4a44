package sdk.fannex.ui.mvp.presenter.team;

import sdk.fannex.entity.team.Team;
import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.team.ITeamChooseView;

public interface ITeamChoosePresenter extends IPresenter<ITeamChooseView> {

    void loadTeams();

    /**
     * Makes the team current and reloads the app info for it.
     */
    void setActiveTeam(Team team);
}
