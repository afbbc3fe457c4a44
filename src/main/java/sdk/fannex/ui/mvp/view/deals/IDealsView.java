package sdk.fannex.ui.mvp.view.deals;

import java.util.List;

import sdk.fannex.entity.Deal;

/**
 * The deal list screen: the first load shows the progress bar, a swipe reload the refresh
 * spinner.
 */
public interface IDealsView {

    void onDealsReceived(List<Deal> deals);

    void showProgress();

    void hideProgress();

    void showRefreshProgress();

    void hideRefreshProgress();

    void handleError(Throwable throwable);
}
