/*
 * Receives the loaded deals; the other list-screen calls come from IListView.
 */
package sdk.fannex.ui.mvp.view.deals;

import java.util.List;

import sdk.fannex.entity.Deal;
import sdk.fannex.ui.mvp.base.IListView;

/**
 * The deal list screen.
 */
public interface IDealsView extends IListView {

    void onDealsReceived(List<Deal> deals);
}
