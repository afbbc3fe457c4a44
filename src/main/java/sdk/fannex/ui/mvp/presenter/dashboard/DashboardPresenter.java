package sdk.fannex.ui.mvp.presenter.dashboard;

import com.annimon.stream.Stream;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.bus.ISpecificBus;
import sdk.fannex.entity.Timer;
import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.dashboard.IDashboardView;

/**
 * Feeds the dashboard from the app cache: the app start, the carousels (posted sticky on the bus,
 * where the dashboard's carousel subscriber takes them), the game-day sponsorship, the schedules,
 * the current game and the countdown to the next one.
 */
public class DashboardPresenter extends BasePresenter<IDashboardView> implements IDashboardPresenter {

    private static final String FEATURE_CODE = "GDY013";

    private final IPreferenceManager preferenceManager;
    private final IAppCacheManager appCacheManager;
    private final ISpecificBus bus;
    private final IAnalyticsManager analyticsManager;
    private final IApiManager apiManager;

    private boolean watchingReloads;
    private AppStart shownAppStart;
    private Subscription timerSubscription;

    public DashboardPresenter(IPreferenceManager preferenceManager,
                              IAppCacheManager appCacheManager,
                              ISpecificBus bus,
                              IAnalyticsManager analyticsManager,
                              IApiManager apiManager) {
        this.preferenceManager = preferenceManager;
        this.appCacheManager = appCacheManager;
        this.bus = bus;
        this.analyticsManager = analyticsManager;
        this.apiManager = apiManager;
    }

    @Override
    public void detachView() {
        watchingReloads = false;
        super.detachView();
    }

    @Override
    public void getAppStart() {
        // The cache's fetch observables emit only once a reload has signalled; so what is already
        // cached is read from the getters (the carousel views read the wrapper the same way), and
        // the subscriptions bring the reloads, such as a team switch.
        watchReloads();
        AppStart appStart = appCacheManager.getAppStart();
        if (appStart != null) {
            showAppStart(appStart);
        } else {
            loadAppStart();
        }
    }

    private void watchReloads() {
        if (watchingReloads) {
            return;
        }
        watchingReloads = true;
        // A reload that was under way when the getter was read brings the same app start again;
        // the view rebuilds the feed only for a new one.
        addSubscription(onMain(appCacheManager.fetchAppStart())
                .filter(appStart -> appStart != shownAppStart)
                .subscribe(this::showAppStart, Throwable::printStackTrace));
        addSubscription(onMain(appCacheManager.fetchCarouselInfo())
                .subscribe(bus::postSticky, Throwable::printStackTrace));
        addSubscription(onMain(appCacheManager.fetchSponsorships()
                .map(sponsorships -> Stream.of(sponsorships)
                        .filter(sponsorship -> FEATURE_CODE.equals(sponsorship.getFeatureCode())
                                && sponsorship.getAds() != null)
                        .findFirst()))
                .subscribe(sponsorship -> getView().onSponsorshipReceived(sponsorship), Throwable::printStackTrace));
    }

    @Override
    public void loadAppStart() {
        getView().onAppStartLoading();
        addSubscription(onMain(appCacheManager.loadAppStart())
                .subscribe(this::showAppStart, error -> getView().onAppStartError(error)));
    }

    private void showAppStart(AppStart appStart) {
        shownAppStart = appStart;
        getView().onAppStartContent(appStart);
    }

    @Override
    public void loadCarousel() {
        getView().onCarouselLoading();
        addSubscription(onMain(appCacheManager.loadCarouselInfo())
                .subscribe(wrapper -> getView().onCarouselContent(wrapper),
                        error -> getView().onCarouselError(error)));
    }

    @Override
    public void getTeamsCount(int teamList) {
        addSubscription(onMain(appCacheManager.getTeams())
                .subscribe(teams -> getView().onTeamsCount(teamList, teams.size()), Throwable::printStackTrace));
    }

    @Override
    public boolean isMultiTeamSupport() {
        return preferenceManager.isMultiTeamSupport();
    }

    @Override
    public IPreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    @Override
    public void initTimer(Timer timer) {
        stopTimer();
        // A Timer holds the time left when it is made, so each tick makes a new one; the tick after
        // the event's start is the last, and lets the view switch from the countdown to the game.
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(tick -> new Timer(new Date(timer.getEventStartInMillis())))
                .takeUntil(tick -> System.currentTimeMillis() > tick.getEventStartInMillis())
                .subscribe(tick -> getView().onTick(tick), Throwable::printStackTrace);
        addSubscription(timerSubscription);
    }

    @Override
    public void stopTimer() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }

    @Override
    public void loadSchedules() {
        addSubscription(onMain(apiManager.getSchedules())
                .subscribe(schedules -> getView().onSchedulesReceived(schedules), Throwable::printStackTrace));
    }

    @Override
    public void fetchCurrentEvent(int eventId) {
        addSubscription(onMain(appCacheManager.fetchCurrentGame(eventId))
                .subscribe(event -> getView().onCurrentGameFetched(event), Throwable::printStackTrace));
    }

    @Override
    public void sendAnalytics(String adId) {
        analyticsManager.statsCreate(FEATURE_CODE, adId)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace);
    }

    @Override
    public void sendLiveScoreNotificationSettings(boolean enabled) {
        apiManager.setLiveScoreNotificationsEnabled(enabled)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace);
    }

    private static <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
