package sdk.fannex.ui.mvp.presenter.deals.list;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.deals.IDealsView;

public interface IDealsPresenter extends IPresenter<IDealsView> {

    /**
     * Loads the current team's deals.
     *
     * @param isRefresh true for a swipe reload (refresh spinner), false for a first load (progress
     *                  bar)
     */
    void loadDeals(boolean isRefresh);
}
