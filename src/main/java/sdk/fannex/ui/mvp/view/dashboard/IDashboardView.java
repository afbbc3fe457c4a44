package sdk.fannex.ui.mvp.view.dashboard;

import com.annimon.stream.Optional;

import java.util.List;

import sdk.fannex.entity.CarouselWrapper;
import sdk.fannex.entity.Sponsorship;
import sdk.fannex.entity.Timer;
import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.appstart.GameEvent;
import sdk.fannex.entity.schedule.Schedule;

/**
 * The dashboard as its presenter sees it.
 */
public interface IDashboardView {

    void onAppStartLoading();

    void onAppStartError(Throwable cause);

    /**
     * The app start to build the feed from: the cached one first, then each one a reload brings.
     */
    void onAppStartContent(AppStart appStart);

    /**
     * @param teamList the value given to getTeamsCount
     * @param count    how many teams the customer has
     */
    void onTeamsCount(int teamList, int count);

    void onCarouselLoading();

    void onCarouselError(Throwable error);

    void onCarouselContent(CarouselWrapper wrapper);

    /**
     * Once a second while the countdown to the next game runs, and once more when it has started.
     */
    void onTick(Timer timer);

    void onSchedulesReceived(List<Schedule> schedules);

    /**
     * The game-day home (GDY013) sponsorship of each sponsorship refresh; empty when there is none.
     */
    void onSponsorshipReceived(Optional<Sponsorship> sponsorship);

    void onCurrentGameFetched(GameEvent event);
}
