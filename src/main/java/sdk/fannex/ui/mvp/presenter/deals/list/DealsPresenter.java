/*
 * Connects the deal list screen to the server's deal call; list loading and the stat post are left
 * to the shared list presenter base.
 */
package sdk.fannex.ui.mvp.presenter.deals.list;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.base.ListPresenter;
import sdk.fannex.ui.mvp.view.deals.IDealsView;

/**
 * Loads the deal list. Attaching the screen posts the deals feature stat (GDY003).
 */
public class DealsPresenter extends ListPresenter<IDealsView> implements IDealsPresenter {

    private final IApiManager apiManager;

    public DealsPresenter(IApiManager apiManager, IAnalyticsManager analyticsManager) {
        // The base class receives the stat code, which it posts when the screen is attached.
        super(analyticsManager, "GDY003");
        this.apiManager = apiManager;
    }

    @Override
    public void loadDeals(boolean isRefresh) {
        // The base load gets the deals call, the refresh flag and a callback that passes the
        // received deals to the view.
        load(apiManager.getDeals(), isRefresh, deals -> getView().onDealsReceived(deals));
    }
}
