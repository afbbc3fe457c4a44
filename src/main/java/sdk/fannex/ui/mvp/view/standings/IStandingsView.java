package sdk.fannex.ui.mvp.view.standings;

import java.util.List;

import sdk.fannex.entity.standings.Standing;

/**
 * The standings screen: the current team's standings tables, a progress indicator while they
 * load, and the load's error.
 */
public interface IStandingsView {

    void showProgress();

    void hideProgress();

    void handleError(Throwable throwable);

    void onStandingsReceived(List<Standing> standings);
}
