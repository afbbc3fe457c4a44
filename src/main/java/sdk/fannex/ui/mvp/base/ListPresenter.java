/*
 * Runs one item request for a list screen. It shows the right spinner, loads on the io scheduler
 * and answers on the main thread. It then hides that same spinner and passes the items to the
 * subclass's callback, or the error to the view. Requests join the base subscriptions, so
 * detachView cancels any that are still running.
 */
package sdk.fannex.ui.mvp.base;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sdk.fannex.manager.IAnalyticsManager;

/**
 * Loads a list screen's items. Attaching the screen posts its feature stat.
 */
public abstract class ListPresenter<V extends IListView> extends FeatureStatPresenter<V> {

    protected ListPresenter(IAnalyticsManager analyticsManager, String featureCode) {
        super(analyticsManager, featureCode);
    }

    /**
     * @param isRefresh true for a swipe reload (refresh spinner), false for a first load (progress
     *                  bar)
     */
    protected <T> void load(Observable<T> items, boolean isRefresh, Action1<T> onReceived) {
        // The spinner is shown before subscribing, so it is visible for the whole request.
        showLoading(isRefresh);
        addSubscription(items
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(received -> {
                    // The spinner is hidden before onReceived runs, so the view never shows both a
                    // spinner and the new items.
                    hideLoading(isRefresh);
                    onReceived.call(received);
                }, throwable -> {
                    hideLoading(isRefresh);
                    // detachView clears this subscription on the main thread, where this callback
                    // also runs, so getView() is not null here.
                    getView().handleError(throwable);
                }));
    }

    private void showLoading(boolean isRefresh) {
        if (isRefresh) {
            getView().showRefreshProgress();
        } else {
            getView().showProgress();
        }
    }

    private void hideLoading(boolean isRefresh) {
        if (isRefresh) {
            getView().hideRefreshProgress();
        } else {
            getView().hideProgress();
        }
    }
}
