package sdk.fannex.manager;

import java.util.List;

import rx.Observable;

import sdk.fannex.api.response.BeaconsResponce;
import sdk.fannex.entity.CarouselWrapper;
import sdk.fannex.entity.Sponsorship;
import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.appstart.CheckInInfo;
import sdk.fannex.entity.appstart.GameEvent;
import sdk.fannex.entity.beacons.Beacon;
import sdk.fannex.entity.beacons.BeaconTriggeredInfo;
import sdk.fannex.entity.payload.Payload;
import sdk.fannex.entity.schedule.Schedule;
import sdk.fannex.entity.team.Team;
import sdk.fannex.ui.activity.root.Route;

/**
 * Exposes two kinds of access: synchronous getters that return cached values directly, and
 * Observables for load, fetch and reload. Callers choosing a getter get whatever is held at that
 * moment. reset() clears the cache.
 */
public interface IAppCacheManager {

    /**
     * Clears cache.
     */
    void reset();

    /**
     * Returns app start data
     *
     * @return {@link AppStart}
     */
    AppStart getAppStart();

    /**
     * Gets check in information.
     *
     * @return {@link CheckInInfo}
     */
    CheckInInfo getCheckInInfo();

    /**
     * Replaces the kept check in information with a check-in just kept for the next event.
     */
    void setCheckInInfo(CheckInInfo checkInInfo);

    /**
     * Gets schedule list for current Team.
     *
     * @return - list of {@link Schedule}
     */
    List<Schedule> getSchedule();

    /**
     * Sets schedule list for current Team.
     *
     * @param schedules - {@link Schedule} list
     */
    void setSchedules(List<Schedule> schedules);

    /**
     * Gets list of sponsorships for current team
     *
     * @return - sponsorships list
     */
    List<Sponsorship> getSponsorships();

    /**
     * Invalidates route
     * @param route - Route
     */
    void invalidateRoute(Route route);

    /**
     * Gets is beacons feature enabled flag
     *
     * @return - beacons enable flag
     */
    boolean isBeaconsEnabled();

    /**
     * Gets analytics enable flag
     *
     * @return analytics enable flag
     */
    boolean isAnalyticsEnable();

    /**
     * Gets past payloads
     *
     * @return List of {@link Payload}
     */
    List<Payload> getPayloads();

    /**
     * Gets Carousel Wrapper data from cache
     *
     * @return carousel wrapper
     */
    CarouselWrapper getCarouselWrapper();

    /**
     * Reads and writes the stored trigger record for a single beacon. The two methods work as a
     * pair.
     */
    BeaconTriggeredInfo getBeaconTriggeredInfo(Beacon beacon);
    void saveBeaconTriggeredInfo(BeaconTriggeredInfo triggeredInfo);
    /**
     * Sends beacon statistics. The Void type carries no data, so only completion or error is
     * observable.
     */
    Observable<Void> sendBeaconStat(Beacon beacon);

    /**
     * Loads team list from server.
     *
     * @return - Observable list of {@link Team}
     */
    Observable<List<Team>> getTeams();

    /**
     * Reload app start data.
     *
     * @return - Observable of {@link AppStart}
     */
    Observable<AppStart> loadAppStart();

    /**
     * Loads the beacon list from the server. Unlike getTeams, it emits the whole BeaconsResponce
     * rather than a list.
     */
    Observable<BeaconsResponce> loadBeacons();

    /**
     * Loads carousel data from server.
     *
     * @return - Observable CarouselWrapper.
     */
     Observable<CarouselWrapper> loadCarouselInfo();

    /**
     * Loads sponsorships from server.
     *
     * @return - Observable list of {@link Sponsorship}
     */
     Observable<List<Sponsorship>> loadSponsorship();

    /**
     * Loads payloads from server.
     *
     * @return - Observable for List of {@link Payload}
     */
     Observable<List<Payload>> loadPayloads(CheckInInfo info);

    /**
     * Gets current game
     *
     * @param eventId - gameEvent id
     * @return Observable instance of {@link GameEvent}
     */
    Observable<GameEvent> fetchCurrentGame(int eventId);

    /**
     * Fetches sponsors from server
     *
     * @return Observable List of {@link Sponsorship}
     */
     Observable<List<Sponsorship>> fetchSponsorships();

    /**
     * Reloads all app related information.
     *
     * @return - Observable void.
     */
    Observable<Void> reloadAppInfo(boolean isNewGame);

    /**
     * Returns AppStart data wrapped in observable
     *
     * @return Observable of {@link AppStart}
     */
     Observable<AppStart> fetchAppStart();

    /**
     * Returns Carousels data wrapped in observable
     *
     * @return Observable of {@link CarouselWrapper}
     */
     Observable<CarouselWrapper> fetchCarouselInfo();
}
