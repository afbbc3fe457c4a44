/*
 * Loads the current team's alerts through ListPresenter and passes them to the view, with the
 * spinner chosen by isRefresh.
 */
package sdk.fannex.ui.mvp.presenter.alerts.list;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.base.ListPresenter;
import sdk.fannex.ui.mvp.view.alerts.IAlertsView;

/**
 * Loads the alert list. Attaching the screen posts the alerts feature stat (FNX001).
 */
public class AlertsPresenter extends ListPresenter<IAlertsView> implements IAlertsPresenter {

    private final IApiManager apiManager;

    public AlertsPresenter(IApiManager apiManager, IAnalyticsManager analyticsManager) {
        super(analyticsManager, "FNX001");
        this.apiManager = apiManager;
    }

    @Override
    public void loadAlerts(boolean isRefresh) {
        // isRefresh picks the refresh spinner (true) or the progress bar (false).
        load(apiManager.getAlerts(), isRefresh, alerts -> getView().onAlertsReceived(alerts));
    }
}
