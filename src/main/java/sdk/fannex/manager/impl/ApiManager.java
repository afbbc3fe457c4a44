/*
 * Wraps the Api endpoints for the current team. Most methods read the team uid from the preference
 * manager and pass it as the first argument, returning the Api's Observable unchanged. A few add
 * work around the call: getTeams records the team choice, and appStart chains a device-token
 * upload and saves its result. checkIn and postBeaconTrack build request bodies with defaults and
 * a device id. The uid is read while the method runs, so a current team must be set first, or
 * getUid() throws on the null team.
 */
package sdk.fannex.manager.impl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

import sdk.fannex.Fannex;
import sdk.fannex.api.Api;
import sdk.fannex.api.request.AnalyticsRequest;
import sdk.fannex.api.request.AppStartRequest;
import sdk.fannex.api.request.BeaconTrackRequest;
import sdk.fannex.api.request.CheckInRequest;
import sdk.fannex.api.request.FcmToken;
import sdk.fannex.api.request.LiveScoreNotificationSettingRequest;
import sdk.fannex.api.request.PayloadsRequest;
import sdk.fannex.api.request.SponsorRequest;
import sdk.fannex.api.response.BeaconsResponce;
import sdk.fannex.api.response.CheckInResponse;
import sdk.fannex.api.response.FanPicFanalizeResponce;
import sdk.fannex.api.response.FanPicsUploadInfo;
import sdk.fannex.api.response.IntrasonicsResponse;
import sdk.fannex.api.response.SeatsResponse;
import sdk.fannex.api.response.TokenResponse;
import sdk.fannex.entity.Alert;
import sdk.fannex.entity.Carousel;
import sdk.fannex.entity.Deal;
import sdk.fannex.entity.Note;
import sdk.fannex.entity.Section;
import sdk.fannex.entity.Sponsorship;
import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.appstart.GameEvent;
import sdk.fannex.entity.beacons.Beacon;
import sdk.fannex.entity.fanpics.Frame;
import sdk.fannex.entity.fiftyfifty.FiftyFifty;
import sdk.fannex.entity.linecharts.LineChart;
import sdk.fannex.entity.map.VenueMap;
import sdk.fannex.entity.payload.Payload;
import sdk.fannex.entity.schedule.Schedule;
import sdk.fannex.entity.standings.Standing;
import sdk.fannex.entity.team.Team;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.INotificationManager;
import sdk.fannex.manager.IPreferenceManager;

/**
 * Provides access to API
 */
public class ApiManager implements IApiManager {

    /**
     * getTeams tests the list size for exact equality with this value. With one team, that team
     * becomes current and multi-team support is turned off. With zero, or two or more, multi-team
     * support is turned on and the current team is left unchanged.
     */
    private static final int MINIMAL_TEAM_COUNT = 1;
    /**
     * Sent as the grant type together with the login and password when requesting a token.
     */
    private static final String GRANT_TYPE = "password";

    private final Api api;
    /**
     * Supplies the current team whose uid scopes each request; getTeams and appStart also write
     * their results here.
     */
    private final IPreferenceManager preferenceManager;
    /**
     * Supplies the device unique id and session id that go into request bodies.
     */
    private final IApplicationStateManager applicationStateManager;
    /**
     * Used only by appStart, to obtain the device id that is sent as the FCM token.
     */
    private final INotificationManager notificationManager;

    public ApiManager(final Api api, final IPreferenceManager preferenceManager, final IApplicationStateManager applicationStateManager, final INotificationManager notificationManager) {
        this.api = api;
        this.preferenceManager = preferenceManager;
        this.applicationStateManager = applicationStateManager;
        this.notificationManager = notificationManager;
    }

    public Api getApi() {
        return api;
    }

    @Override
    public Observable<String> getToken(final String login, final String password) {
        // Emits only the access token string; nothing is stored here.
        return api.getToken(GRANT_TYPE, login, password)
                .map(TokenResponse::getAccessToken);
    }

    @Override
    public Observable<Void> sendTokenFcm(final String token) {
        // The current team is read when this method runs. With no team, the filter drops it and
        // the Observable completes without sending anything. appStart passes its AppStart on only
        // for an item emitted here. token is null when appStart could not get a device id.
        return Observable.just(preferenceManager.getCurrentTeam())
                .filter(team -> team != null)
                .flatMap(team -> api.sendTokenFcm(team.getUid(), new FcmToken(token, applicationStateManager.getUniqueId())))
                .doOnError(throwable -> {
                });
    }

    @Override
    public Observable<List<Team>> getTeams() {
        // Each emitted list updates preferences as a side effect. A list of one team makes it
        // current and clears multi-team support; a list of three only sets multi-team support.
        return api.getTeams(Fannex.getFannex().getFannexAuthConfig().getCustomerId())
                .doOnNext(teams -> {
                    if(teams.size() == MINIMAL_TEAM_COUNT) {
                        preferenceManager.setCurrentTeam(teams.iterator().next());
                        preferenceManager.setMultiTeamSupport(false);
                    } else {
                        preferenceManager.setMultiTeamSupport(true);
                    }
                });
    }

    @Override
    public Observable<AppStart> appStart(final String version, final String build, final String devicePlatform, final Double latitude, final Double longitude) {
        // Once the app start response arrives, the device id is fetched, with an error turned into
        // null, and sent as the FCM token; only then is the AppStart re-emitted. Its uid is then
        // set from the current team, read again at that moment, before saving, so the stored copy
        // carries that uid. If the token step emits nothing, no AppStart is emitted or saved.
        return api.appStart(preferenceManager.getCurrentTeam().getUid(), new AppStartRequest(version, build, devicePlatform, latitude, longitude))
                .flatMap(appStart ->
                        notificationManager.getDeviceId()
                                .onErrorResumeNext(Observable.just(null))
                                .flatMap(this::sendTokenFcm)
                                .flatMap(aVoid -> Observable.just(appStart)))
                .doOnNext(appStart -> appStart.setUid(preferenceManager.getCurrentTeam().getUid()))
                .doOnNext(preferenceManager::setAppStart);
    }


    /**
     * Like the plain delegations that follow, this returns the Api Observable as is, with the uid
     * fixed when the method is called.
     */
    @Override
    public Observable<List<Carousel>> getCarousels() {
        return api.getCarousels(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<List<Alert>> getAlerts() {
        return api.getAlerts(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<List<Note>> getNotes() {
        return api.getNotes(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<List<Deal>> getDeals() {
        return api.getDeals(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<VenueMap> getMap() {
        return api.getMap(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<List<FiftyFifty>> getFiftyFifty() {
        return api.getFiftyFifty(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<List<Frame>> getFanFrames() {
        return api.getFanFrames(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<FanPicsUploadInfo> initUploadFanPic() {
        return api.initUploadFanPic(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<FanPicFanalizeResponce> fanalizeFanPic(final FanPicsUploadInfo fanPicsUploadInfo) {
        // Only the id of the given upload info is sent, for example the one emitted by
        // initUploadFanPic.
        return api.fanalizeFanPic(preferenceManager.getCurrentTeam().getUid(), fanPicsUploadInfo.getId());
    }

    @Override
    public Observable<GameEvent> fetchCurrentEvent(final int gameEventId) {
        return api.fetchCurrentEvent(preferenceManager.getCurrentTeam().getUid(), gameEventId);
    }

    @Override
    public Observable<String> uploadFanPic(byte[] fileData) {
        // Wraps the bytes as a single form part named file, with file name file.jpg and type
        // image/jpg, whatever their real format.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "file.jpg", RequestBody.create(MediaType.parse("image/jpg"), fileData))
                .build();
        // The result is flattened into its items and take(1) keeps only the first string; an empty
        // result completes with no item.
        return api.uploadFanPic(preferenceManager.getCurrentTeam().getUid(), multipartBody)
                .flatMap(Observable::from)
                .take(1);
    }

    @Override
    public Observable<List<Section>> getSections() {
        return api.getSections(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<CheckInResponse> checkIn(final Integer eventId, final String section, final String row, final Integer seat) {
        // A null row or seat is replaced before sending: checkIn(12, "A", null, null) sends event
        // 12, section A, row "", seat 0 and the device unique id. eventId and section are passed
        // as given.
        return api.checkIn(
                preferenceManager.getCurrentTeam().getUid(),
                new CheckInRequest(
                        eventId,
                        section,
                        row == null ? "" : row,
                        seat == null ? Integer.valueOf(0) : seat,
                        applicationStateManager.getUniqueId()
                )
        );
    }

    @Override
    public Observable<List<Standing>> getStandings() {
        return api.getStandings(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<IntrasonicsResponse> getIntrasonicsInfo(final String companyId) {
        return api.getIntrasonicsInfo(preferenceManager.getCurrentTeam().getUid(), companyId);
    }

    @Override
    public Observable<List<Payload>> getPayloads(PayloadsRequest payloadsRequest) {
        return api.getPayloads(preferenceManager.getCurrentTeam().getUid(), payloadsRequest);
    }

    @Override
    public Observable<Void> statsSponsor(final String adId, final String pageName, final String actionName) {
        // Each analytics hit carries the device unique id and the current session id alongside the
        // ad, page and action.
        return api.statsSponsor(preferenceManager.getCurrentTeam().getUid(), new AnalyticsRequest(applicationStateManager.getUniqueId(), applicationStateManager.getSessionId(), adId, pageName, actionName));
    }

    @Override
    public Observable<Void> sponsorSponsor(final String sponsorId, final String adId, final String featureCode, final String pageName, final String xLocation, final String yLocation) {
        // Uses the same api.statsSponsor endpoint as statsSponsor, but with a SponsorRequest body
        // that adds the sponsor id, feature code and the x and y location.
        return api.statsSponsor(preferenceManager.getCurrentTeam().getUid(), new SponsorRequest(applicationStateManager.getUniqueId(), applicationStateManager.getSessionId(), sponsorId, adId, featureCode, pageName, xLocation, yLocation));
    }

    @Override
    public Observable<SeatsResponse> getSeats(final String sectionId) {
        return api.getSeats(preferenceManager.getCurrentTeam().getUid(), sectionId);
    }

    @Override
    public Observable<List<Sponsorship>> getSponsorships() {
        return api.getSponsorships(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<List<Schedule>> getSchedules() {
        return api.getSchedules(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<BeaconsResponce> getBeacons() {
        return api.getBeacons(preferenceManager.getCurrentTeam().getUid());
    }

    @Override
    public Observable<Void> postBeaconTrack(Beacon beaconInfo) {
        // The beacon id goes both into the path and into the body, and the minor id comes from
        // getInstanceMinorId().
        BeaconTrackRequest beaconTrackRequest = new BeaconTrackRequest();
        beaconTrackRequest.setBeaconId(beaconInfo.getBeaconId());
        beaconTrackRequest.setMajorId(beaconInfo.getMajorId());
        beaconTrackRequest.setMinorId(beaconInfo.getInstanceMinorId());
        beaconTrackRequest.setType(beaconInfo.getType());
        // The timestamp has minute precision in the device's default time zone, so a beacon seen
        // at 14:07:59 is reported as 14:07.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CANADA);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        String currentTime = dateFormat.format(calendar.getTime());
        beaconTrackRequest.setTimestamp(currentTime);
        // The device id comes from the application state manager of the global Fannex component
        // rather than from the injected field.
        beaconTrackRequest.setDeviceId(Fannex.getFannex().getAppComponent().provideApplicationStateManager().getUniqueId());
        // A zero secondsForExit is treated as no dwell time, so dwellSeconds stays unset.
        if (beaconInfo.getSecondsForExit() != 0) {
            beaconTrackRequest.setDwellSeconds(beaconInfo.getSecondsForExit());
        }
        return api.trackBeacon(preferenceManager.getCurrentTeam().getUid(), beaconInfo.getBeaconId(), beaconTrackRequest);
    }

    @Override
    public Observable<Void> setLiveScoreNotificationsEnabled(boolean enable) {
        // Unlike the other calls, this identifies the team by getId() instead of getUid(). The
        // unique id comes from the preference manager of the global component. The flag is sent as
        // the string "true" or "false".
        return api.setLiveScoreNotificationsEnabled(
                Fannex.getFannex().getAppComponent()
                        .providePreferenceManager()
                        .getCurrentTeam()
                        .getId(),
                Fannex.getFannex().getAppComponent()
                        .providePreferenceManager()
                        .getUniqueId(),
                new LiveScoreNotificationSettingRequest(enable ? "true" : "false"));
    }

    /**
     * A plain delegation scoped to the current team uid, like getCarousels.
     */
    @Override
    public Observable<List<LineChart>> getLineCharts() {
        return api.getLineCharts(preferenceManager.getCurrentTeam().getUid());
    }
}
