package sdk.fannex.ui.mvp.base;

/**
 * A list screen: the first load shows the progress bar, a swipe reload the refresh spinner.
 */
public interface IListView {

    void showProgress();

    void hideProgress();

    void showRefreshProgress();

    void hideRefreshProgress();

    void handleError(Throwable throwable);
}
