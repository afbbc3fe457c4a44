package sdk.fannex.ui.mvp.presenter.schedule;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.schedule.IScheduleView;

/**
 * Loads the current team's game schedule.
 */
public interface ISchedulePresenter extends IPresenter<IScheduleView> {

    void loadSchedules();
}
