/*
 * Each loadSchedules call runs two independent server calls: a stat post, whose outcome is
 * discarded apart from printing errors, and the schedule fetch. The fetch subscribes on the io
 * scheduler and observes on the main thread, where it toggles the view's progress and delivers the
 * schedules.
 */
package sdk.fannex.ui.mvp.presenter.schedule;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.schedule.IScheduleView;

/**
 * Loads the current team's schedule from the server and posts the schedule's feature stat
 * (GDY005) with each load.
 */
public class SchedulePresenter extends BasePresenter<IScheduleView> implements ISchedulePresenter {

    private static final String FEATURE_CODE = "GDY005";

    private final IApiManager apiManager;
    private final IAnalyticsManager analyticsManager;

    public SchedulePresenter(IApiManager apiManager, IAnalyticsManager analyticsManager) {
        this.apiManager = apiManager;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void loadSchedules() {
        // No step waits for the stat. It has an empty success action and no main-thread hop, so
        // the view never sees it.
        addSubscription(analyticsManager.statsCreate(FEATURE_CODE, null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace));

        // The progress indicator shows before the fetch, and the success and error paths each hide
        // it.
        getView().showProgress();
        addSubscription(apiManager.getSchedules()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schedules -> {
                    getView().hideProgress();
                    // The schedules are passed on unchanged; an empty list is handed over as is.
                    getView().onSchedulesReceived(schedules);
                }, throwable -> {
                    // Hiding progress before the error is handled keeps the indicator from
                    // lingering after a failure.
                    getView().hideProgress();
                    getView().handleError(throwable);
                }));
    }
}
