/*
 * Receives the loaded alerts; the other list-screen calls come from IListView.
 */
package sdk.fannex.ui.mvp.view.alerts;

import java.util.List;

import sdk.fannex.entity.Alert;
import sdk.fannex.ui.mvp.base.IListView;

/**
 * The alert list screen.
 */
public interface IAlertsView extends IListView {

    void onAlertsReceived(List<Alert> alertList);
}
