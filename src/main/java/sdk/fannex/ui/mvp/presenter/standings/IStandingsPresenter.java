/*
 * Contract for the standings screen's presenter, with its single load call.
 */
package sdk.fannex.ui.mvp.presenter.standings;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.standings.IStandingsView;

/**
 * Loads the current team's standings.
 */
public interface IStandingsPresenter extends IPresenter<IStandingsView> {

    void loadStandings();
}
