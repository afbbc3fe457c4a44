/*
 * Every loadLineCharts call fires two separate server calls: a stat post whose outcome is ignored,
 * and the line chart fetch. The fetch runs on the io scheduler and delivers to the main thread.
 * Apart from the two injected managers, the view is the only state involved.
 */
package sdk.fannex.ui.mvp.presenter.linecharts;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.linecharts.ILineChartsView;

/**
 * Loads the current team's line charts (home first, visitor second) from the server and posts the
 * line charts' feature stat (GDY007) with each load.
 */
public class LineChartsPresenter extends BasePresenter<ILineChartsView> implements ILineChartsPresenter {

    private static final String FEATURE_CODE = "GDY007";

    private final IApiManager apiManager;
    private final IAnalyticsManager analyticsManager;

    public LineChartsPresenter(IApiManager apiManager, IAnalyticsManager analyticsManager) {
        this.apiManager = apiManager;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void loadLineCharts() {
        // The stat's success action is empty and it is not moved to the main thread. Its result
        // never reaches the view, and a failure only prints.
        addSubscription(analyticsManager.statsCreate(FEATURE_CODE, null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace));

        // The progress indicator appears before the fetch, and each outcome below removes it
        // before anything else.
        getView().showProgress();
        addSubscription(apiManager.getLineCharts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lineCharts -> {
                    getView().hideProgress();
                    // The whole list is handed over as received, with no filtering or check for an
                    // empty list here.
                    getView().onLineChartsReceived(lineCharts);
                }, throwable -> {
                    // Errors hide the progress first, so a failed fetch never leaves the indicator
                    // showing.
                    getView().hideProgress();
                    getView().handleError(throwable);
                }));
    }
}
