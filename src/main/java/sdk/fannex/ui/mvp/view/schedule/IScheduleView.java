package sdk.fannex.ui.mvp.view.schedule;

import java.util.List;

import sdk.fannex.entity.schedule.Schedule;

/**
 * The schedule screen: the current team's games, a progress indicator while they load, and the
 * load's error.
 */
public interface IScheduleView {

    void showProgress();

    void hideProgress();

    void handleError(Throwable throwable);

    void onSchedulesReceived(List<Schedule> scheduleList);
}
