/*
 * Keeps in-memory copies of app-start data, carousel content, sponsorships, payloads, beacons and
 * schedules, loading them through the API manager and falling back to stored preferences for app
 * start and check-in info. Three data-less subjects act as refresh signals: each fetch method maps
 * a signal to the cached value or to a network load. reloadAppInfo clears the cache, reloads when
 * needed, fires all three signals and posts an AppInfoReloadedEvent. loadAppStart chains check-in
 * payloads and beacons after the main request, so the app start is cached only after those steps
 * succeed. invalidateRoute fills route objects from the cached carousel and app start.
 */
package sdk.fannex.manager.impl;

import android.util.Log;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

import sdk.fannex.Fannex;
import sdk.fannex.api.request.PayloadsRequest;
import sdk.fannex.api.response.BeaconsResponce;
import sdk.fannex.bus.busevents.AppInfoReloadedEvent;
import sdk.fannex.entity.Alert;
import sdk.fannex.entity.CarouselWrapper;
import sdk.fannex.entity.Deal;
import sdk.fannex.entity.Note;
import sdk.fannex.entity.Sponsorship;
import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.appstart.CheckInInfo;
import sdk.fannex.entity.appstart.GameEvent;
import sdk.fannex.entity.appstart.NextEvent;
import sdk.fannex.entity.beacons.Beacon;
import sdk.fannex.entity.beacons.BeaconTriggeredInfo;
import sdk.fannex.entity.payload.Payload;
import sdk.fannex.entity.schedule.Schedule;
import sdk.fannex.entity.team.Team;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.activity.root.Route;
import sdk.fannex.util.RxUtil;
import sdk.fannex.util.SettingsDB;

public class AppCacheManager implements IAppCacheManager {

    private final IApplicationStateManager stateManager;
    private final IApiManager apiManager;
    private final IPreferenceManager preferenceManager;

    /**
     * Cached values where null means not loaded; reset clears only the carousel, sponsorships, app
     * start and check-in info, so payloads, schedules and beacons survive a reset.
     */
    private CarouselWrapper carouselWrapper;
    private List<Sponsorship> sponsorships;
    private AppStart appStart;
    private CheckInInfo checkInInfo;
    private List<Payload> payloads;
    private List<Schedule> schedules;
    private List<Beacon> beacons;

    /**
     * Refresh signals with no payload; each onNext re-runs the matching fetch pipeline for every
     * current subscriber.
     */
    private Subject<Void, Void> appStartSubject;
    private Subject<Void, Void> carouselSubject;
    private Subject<Void, Void> sponsorshipsSubject;

    public AppCacheManager(IApplicationStateManager stateManager,
                           IApiManager apiManager,
                           IPreferenceManager preferenceManager) {
        this.stateManager = stateManager;
        this.apiManager = apiManager;
        this.preferenceManager = preferenceManager;
        appStartSubject = RxUtil.createSubject();
        carouselSubject = RxUtil.createSubject();
        sponsorshipsSubject = RxUtil.createSubject();
    }

    @Override
    public void reset() {
        carouselWrapper = null;
        sponsorships = null;
        appStart = null;
        checkInInfo = null;
        stateManager.update();
    }

    @Override
    public Observable<AppStart> fetchAppStart() {
        // Emits once per signal on appStartSubject, and on subscribe after the first one. A null
        // cache, after falling back to the stored copy, triggers a network load.
        return appStartSubject.observeOn(Schedulers.computation()).flatMap(avoid -> {

            AppStart appStart = getAppStart();
            if (appStart == null) {
                return loadAppStart();
            }

            return Observable.just(appStart);
        });
    }

    @Override
    public Observable<CarouselWrapper> fetchCarouselInfo() {
        // Unlike app start, the carousel has no stored fallback, so after reset a null field
        // always leads to a network load here.
        return carouselSubject.observeOn(Schedulers.computation()).flatMap(avoid -> {

            CarouselWrapper carouselWrapper = getCarouselWrapper();
            if (carouselWrapper == null) {
                return loadCarouselInfo();
            }

            return Observable.just(carouselWrapper);
        });
    }

    @Override
    public Observable<GameEvent> fetchCurrentGame(int gameId) {
        return apiManager.fetchCurrentEvent(gameId);
    }

    @Override
    public Observable<List<Sponsorship>> fetchSponsorships() {
        // Same shape as the carousel fetch: a null list after reset means a fresh request to the
        // API manager.
        return sponsorshipsSubject.observeOn(Schedulers.computation()).flatMap((avoid -> {

            List<Sponsorship> sponsorships = getSponsorships();
            if (sponsorships == null) {
                return loadSponsorship();
            }
            return Observable.just(sponsorships);
        }));
    }

    @Override
    public Observable<List<Team>> getTeams() {
        // Stores the team count in preferences on every emitted list, so this side effect happens
        // only when the result is subscribed to.
        return apiManager
                .getTeams()
                .doOnNext(teams -> preferenceManager.setCountTeamSupport(teams.size()));
    }

    @Override
    public Observable<Void> reloadAppInfo(final boolean isNewGame) {
        // reset runs inside the stream, so nothing is cleared until subscription; afterwards
        // getAppStart re-reads the preference copy because the field is now null.
        return Observable.just(null).doOnNext(avoid -> {
            reset();
        }).flatMap(avoid -> {

            AppStart appStart = getAppStart();
            if (isNewGame || appStart == null) {
                // Loads app start, then carousel, then sponsorships, each starting only after the
                // previous one emits; the value passed downstream is the sponsorship list, used
                // only as a non-null marker.
                return loadAppStart().flatMap(appStart1 -> {
                    return loadCarouselInfo();
                }).flatMap(carouselWrapper -> {
                    return loadSponsorship();
                });
            }

            // The stored app start is reused without a network call; carousel and sponsorships
            // stay cleared, so the signals fired below make their fetch methods load them.
            return Observable.just(appStart);

        }).filter(loaded -> loaded != null)
                .doOnNext(loaded -> appStartSubject.onNext(null))
                .doOnNext(loaded -> carouselSubject.onNext(null))
                .doOnNext(loaded -> sponsorshipsSubject.onNext(null)).flatMap(loaded -> {
            // Reached only for non-null results; if the sponsorship list from the reload chain
            // were null, the filter would drop it, so no signals or event would fire and the
            // observable would complete without emitting.
            EventBus.getDefault().post(new AppInfoReloadedEvent());
            return Observable.just(null);
        });
    }

    @Override
    public Observable<AppStart> loadAppStart() {

        // Latitude and longitude come straight from the state manager and may be null when no
        // location has been received yet.
        return apiManager.appStart(stateManager.getSessionId(),
                stateManager.getUniqueId(),
                stateManager.getVersion(),
                stateManager.getLatitude(),
                stateManager.getLongitude()).flatMap(appStart -> {

            // This reads the previously cached or stored app start, not the one just received,
            // because the field is assigned only at the end of this chain; payloads are loaded
            // only when a check-in exists for that app start's next event.
            CheckInInfo checkInInfo = getCheckInInfo();

            if (checkInInfo != null) {
                return loadPayloads(checkInInfo).flatMap((payloads) -> {
                    return Observable.just(appStart);
                });
            }

            return Observable.just(appStart);
        }).flatMap(appStart -> {
            List<String> features = appStart.getFeatureList();
            // Feature code FNX023 gates the beacon request; requireNonNull throws if loadBeacons
            // returns null, and a beacon error fails the whole load so the app start is not
            // cached.
            if (features.contains("FNX023")) {
                return Objects.requireNonNull(loadBeacons()).flatMap((BeaconsResponce beaconsResponce) -> {
                    return Observable.just(appStart);
                });
            }
            return Observable.just(appStart);
        }).doOnNext((appStart1 -> {
            // The cache is written only after payloads and beacons have finished; the next step
            // re-emits the field, which holds the value just stored.
            this.appStart = appStart1;
        })).flatMap((appStart) -> {
            return Observable.just(this.appStart);
        });
    }



    @Override
    public Observable<Void> sendBeaconStat(Beacon beacon) {
        return apiManager.postBeaconTrack(beacon);
    }

    @Override
    public Observable<CarouselWrapper> loadCarouselInfo() {

        // One wrapper is filled field by field as each request returns, so carousels, alerts,
        // notes and deals are requested one after another with a 100 ms delay between steps; delay
        // moves later steps onto RxJava's computation scheduler.
        final CarouselWrapper carouselWrapper = new CarouselWrapper();

        return Observable.just(null).flatMap(s -> {
            return apiManager.getCarousels();
        }).doOnNext(carouselWrapper::setCarouselList).delay(100, TimeUnit.MILLISECONDS).
                flatMap(carouselList -> {
                    return apiManager.getAlerts();
                }).doOnNext(carouselWrapper::setAlertList).delay(100, TimeUnit.MILLISECONDS).flatMap(alertList -> {
            return apiManager.getNotes();
        }).doOnNext(carouselWrapper::setNoteList).delay(100, TimeUnit.MILLISECONDS).flatMap(noteList -> {
            return apiManager.getDeals();
        }).doOnNext(carouselWrapper::setDealList).flatMap(o -> {
            return Observable.just(carouselWrapper);
        }).doOnNext(carouselWrapper1 -> {
            // Cached only after all four lists are set; if any request errors, the previously
            // cached wrapper stays in place.
            this.carouselWrapper = carouselWrapper1;
        });
    }

    @Override
    public Observable<List<Sponsorship>> loadSponsorship() {
        // Caches every emitted list, including a null one, which fetchSponsorships would then
        // treat as not loaded.
        return apiManager.getSponsorships().doOnNext(sponsorships -> {
            this.sponsorships = sponsorships;
        });
    }

    @Override
    public Observable<List<Payload>> loadPayloads(CheckInInfo checkInInfo) {
        // Requires a non-null check-in; only its event check-in id is sent in the request.
        return apiManager
                .getPayloads(new PayloadsRequest(checkInInfo.getEventCheckinID()))
                .doOnNext(payloads -> this.payloads = payloads);
    }

    @Override
    public Observable<BeaconsResponce> loadBeacons() {
        return apiManager
                .getBeacons()
                .doOnNext(beaconsResponce -> {
                    // Beacons from the backend are written to the settings DB only when non-null,
                    // but beacons are enabled in either case.
                    beacons = beaconsResponce.getBeacons();
                    Log.d("Beacons", "beacons received from backend");
                    if(beacons != null)
                        SettingsDB.getInstance(Fannex.getFannex().getApplicationContext()).cacheBeacons(beacons);
                    Fannex.getFannex().enableBeacons();
                })
                .doOnError(throwable -> {
                    throwable.printStackTrace();
                    // On failure the cached beacons from the settings DB are used and beacons are
                    // enabled only if some were stored; the error still reaches the subscriber
                    // because doOnError does not recover.
                    beacons = SettingsDB.getInstance(Fannex.getFannex().getApplicationContext()).getCachedBeacons();
                    if(beacons != null)
                        Fannex.getFannex().enableBeacons();
                });
    }

    @Override
    public CarouselWrapper getCarouselWrapper() {
        return carouselWrapper;
    }

    @Override
    public List<Sponsorship> getSponsorships() {
        return sponsorships;
    }

    @Override
    public AppStart getAppStart() {

        // Lazy fallback to the stored copy; after reset this re-reads preferences on the next
        // call.
        if (appStart == null) {
            appStart = preferenceManager.getAppStart();
        }

        return appStart;
    }

    @Override
    public CheckInInfo getCheckInInfo() {

        // Looks up the stored check-in by the next event id as a string, so event id 42 uses key
        // "42"; a null result is not cached, so the lookup repeats on later calls.
        if (checkInInfo == null) {

            AppStart appStart = getAppStart();
            if (appStart == null) {
                return null;
            }

            if (appStart.getNextEvent() == null) {
                return null;
            }

            NextEvent nextEvent = appStart.getNextEvent();
            checkInInfo = preferenceManager.getCheckInInfoForEvent(String.valueOf(nextEvent.getEventID()));
        }

        return checkInInfo;
    }

    @Override
    public List<Payload> getPayloads() {
        return payloads;
    }

    @Override
    public List<Schedule> getSchedule() {
        return schedules;
    }

    @Override
    public void setCheckInInfo(CheckInInfo checkInInfo) {
        this.checkInInfo = checkInInfo;
    }

    @Override
    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    @Override
    public boolean isAnalyticsEnable() {
        // False when no app start is cached or stored; otherwise true only if feature code FNX007
        // is in the feature list.
        AppStart appStart = getAppStart();

        if (appStart == null) {
            return false;
        }

        return appStart.getFeatureList().contains("FNX007");
    }

    @Override
    public boolean isBeaconsEnabled() {
        AppStart appStart = getAppStart();

        if(appStart == null)
            return false;

        return appStart.getFeatureList().contains("FNX023");
    }

    public List<Beacon> getBeacons() { return beacons;}

    @Override
    public void invalidateRoute(Route route) {

        // Routes are filled only when both the carousel and app start are available; otherwise the
        // route is left untouched.
        CarouselWrapper carouselWrapper = getCarouselWrapper();
        AppStart appStart = getAppStart();

        if (carouselWrapper == null || appStart == null) {
            return;
        }

        if (route instanceof Route.AlertsRoute) {

            Route.AlertsRoute alertsRoute = (Route.AlertsRoute) route;

            if (alertsRoute.getValueId() == null) {
                return;
            }

            // Takes the first alert whose id equals the route's value id; with no match the route
            // keeps its current value.
            Optional<Alert> optional = Stream.of(carouselWrapper.getAlertList()).filter(value -> {
                return alertsRoute.getValueId().equals(value.getId());
            }).findFirst();

            if (optional.isPresent()) {
                alertsRoute.setValue(optional.get());
            }

        } else if (route instanceof Route.DealRoute) {

            Route.DealRoute dealRoute = (Route.DealRoute) route;

            if (dealRoute.getValueId() == null) {
                return;
            }

            Optional<Deal> optional = Stream.of(carouselWrapper.getDealList()).filter(value -> {
                return dealRoute.getValueId().equals(value.getId());
            }).findFirst();

            if (optional.isPresent()) {
                dealRoute.setValue(optional.get());
            }


        } else if (route instanceof Route.GameNoteRoute) {

            Route.GameNoteRoute gameNoteRoute = (Route.GameNoteRoute) route;

            if (gameNoteRoute.getValueId() == null) {
                return;
            }

            Optional<Note> optional = Stream.of(carouselWrapper.getNoteList()).filter(value -> {
                return gameNoteRoute.getValueId().equals(value.getId());
            }).findFirst();

            if (optional.isPresent()) {
                gameNoteRoute.setValue(optional.get());
            }

        } else if (route instanceof Route.CheckInRoute) {

            // A check-in route receives the id of the next event from the app start, and is left
            // unchanged when there is none.
            Route.CheckInRoute checkInRoute = (Route.CheckInRoute) route;

            NextEvent nextEvent = appStart.getNextEvent();

            if (nextEvent == null) {
                return;
            }

            checkInRoute.setEventId(nextEvent.getEventID());

        } else if (route instanceof Route.GameRoute) {

            Route.GameRoute gameRoute = (Route.GameRoute) route;

            NextEvent nextEvent = appStart.getNextEvent();

            if (nextEvent == null) {
                return;
            }

            CheckInInfo checkInInfo = getCheckInInfo();
            if (checkInInfo == null) {
                return;
            }

            Optional<String> optionalValue = Stream.of(appStart.getSectionUrlMap().entrySet()).filter(value -> {
                return value.getKey().equals("FNX017");
            }).map(Map.Entry::getValue).findFirst();

            if (optionalValue.isPresent()) {
            }
        }
    }

    private Observable<String> loadIntrasonicsInfo(Long eventId){
        return apiManager
                .getIntrasonicsInfo(String.valueOf(eventId))
                .map(intrasonicsResponse -> {
                    return readTokenFromUrl(intrasonicsResponse.getTokenUrl());
                })
                .doOnNext(preferenceManager::saveIntrasonicsJsonToken);
    }

    /**
     * Returns null, after printing the stack trace, when the URL cannot be opened or its body
     * cannot be read.
     */
    private String readTokenFromUrl(String url){
        //create the new connection
        URL urlObj = null;
        URLConnection urlConnection = null;
        try {
            urlObj = new URL(url);
            urlConnection = urlObj.openConnection();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        //get the response
        if(urlConnection != null){
            try {
                InputStream is = urlConnection.getInputStream();
                return convertStreamToString(is);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            return null;
        }
        return null;
    }

    private String convertStreamToString(InputStream is) {

        // Reads with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {

                // A newline follows every line, the last included, so a body "a" and "b" on two
                // lines becomes "a\nb\n".
                sb.append(line).append("\n");

            }

        } catch (IOException e) {

            // On a read error the text gathered so far is still returned.
            e.printStackTrace();

        } finally {

            try {

                // The caller's stream is closed here whatever happened while reading.
                is.close();

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

        return sb.toString();

    }

    @Override
    public void saveBeaconTriggeredInfo(BeaconTriggeredInfo triggeredInfo) {
        // Trigger info is kept only in preferences, not in this cache.
        preferenceManager.saveBeaconTrigerredInfo(triggeredInfo);
    }

    @Override
    public BeaconTriggeredInfo getBeaconTriggeredInfo(Beacon beacon) {
        return preferenceManager.getBeaconTriggerredInfo(beacon);
    }

}
