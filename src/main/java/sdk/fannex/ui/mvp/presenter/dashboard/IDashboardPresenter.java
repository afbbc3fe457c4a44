package sdk.fannex.ui.mvp.presenter.dashboard;

import sdk.fannex.entity.Timer;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.dashboard.IDashboardView;

public interface IDashboardPresenter extends IPresenter<IDashboardView> {

    /**
     * Hands the view the cached app start (or loads it when there is none) and from then on each
     * app start, carousel wrapper and sponsorship that a reload of the cache brings.
     */
    void getAppStart();

    /**
     * Loads the app start from the server.
     */
    void loadAppStart();

    /**
     * Loads the carousels from the server.
     */
    void loadCarousel();

    /**
     * Loads the teams and reports their count with the given value.
     */
    void getTeamsCount(int teamList);

    boolean isMultiTeamSupport();

    IPreferenceManager getPreferenceManager();

    /**
     * Starts the countdown to the timer's event, replacing a running one.
     */
    void initTimer(Timer timer);

    void stopTimer();

    void loadSchedules();

    void fetchCurrentEvent(int eventId);

    /**
     * Posts the dashboard's feature stats (GDY013).
     */
    void sendAnalytics(String adId);

    /**
     * Sends the live score notifications setting to the server for the current team.
     */
    void sendLiveScoreNotificationSettings(boolean enabled);
}
