package sdk.fannex.ui.mvp.presenter.alerts.list;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.alerts.IAlertsView;

public interface IAlertsPresenter extends IPresenter<IAlertsView> {

    /**
     * Loads the current team's alerts.
     *
     * @param isRefresh true for a swipe reload (refresh spinner), false for a first load (progress
     *                  bar)
     */
    void loadAlerts(boolean isRefresh);
}
