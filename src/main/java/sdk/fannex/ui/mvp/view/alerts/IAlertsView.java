package sdk.fannex.ui.mvp.view.alerts;

import java.util.List;

import sdk.fannex.entity.Alert;

/**
 * The alert list screen: the first load shows the progress bar, a swipe reload the refresh
 * spinner.
 */
public interface IAlertsView {

    void onAlertsReceived(List<Alert> alertList);

    void showProgress();

    void hideProgress();

    void showRefreshProgress();

    void hideRefreshProgress();

    void handleError(Throwable throwable);
}
