/*
 * Robolectric tests that drive the SDK's beacon and geofence code against the example host and its
 * test server. The splash loads the app start, and the Fannex singleton then builds its geofence
 * list. Broadcasts carrying a geofence transition extra start or stop the beacon services.
 * Sightings are fed straight into the AltBeacon BeaconManager singleton, so the test can check the
 * notification and the "beacon-tracks" post the server records for each major id. The geofence
 * list is read by reflection from a private field of the singleton, and it is null where no
 * geofences were built.
 */
package sdk.fannex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdk.fannex.Fannex;
import sdk.fannex.entity.team.Team;
import sdk.fannex.example.ExampleHostTestBase;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.ui.activity.splash.SplashActivity;

/**
 * From the start: north's app start (beacon window holding now, FNX023) asks for the venue
 * geofences; Play services' enter and exit broadcasts start and stop the beacon service, whose
 * sightings notify and post stats. Then the background region and the geofence path below API 26.
 */
public class BeaconsAndGeofencesTest extends ExampleHostTestBase {

    /**
     * Proximity UUID that sight gives to every beacon it builds.
     */
    static final String BEACON_UUID = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";
    /**
     * Key of the transition extra, the same one a Play services geofencing event carries. The
     * tests put it on intents by hand with GEOFENCE_TRANSITION_ENTER or GEOFENCE_TRANSITION_EXIT.
     */
    private static final String TRANSITION = "com.google.android.location.intent.extra.transition";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void geofenceEntryStartsTheBeaconServiceWhoseSightingsNotifyAndPostStats() throws Exception {
        // The later test without the beacon feature also grants coarse location, so the feature is
        // the only difference between the two cases.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The geofence list is read right after this, so the splash's load must have finished by
        // the time the next activity starts.
        nextActivity();

        // One geofence for north's one venue location, handed to Play services with the
        // broadcast that Play services sends back.
        List<Geofence> geofences = geofences();
        assertEquals(1, geofences.size());
        assertEquals("0", geofences.get(0).getRequestId());
        Intent geofenceIntent = new Intent(app, GeofenceBroadcastReceiver.class).setAction("ACTION_GEOFENCE");
        // FLAG_NO_CREATE returns null unless a matching PendingIntent already exists, so a
        // non-null result shows the SDK created a broadcast with request code 332 for this
        // component and action; extras play no part in the match.
        assertNotNull(PendingIntent.getBroadcast(app, 332, geofenceIntent, PendingIntent.FLAG_NO_CREATE));

        // A copy of the registered intent gets the ENTER extra and is broadcast straight to the
        // receiver, as a geofencing event would be.
        app.sendBroadcast(new Intent(geofenceIntent).putExtra(TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER));
        settle(Duration.ofMillis(200));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FannexBeaconJobService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records startService calls, so the job service is built and started by
        // hand with the recorded intent (flags 0, start id 1) before any beacon is sighted.
        Robolectric.buildService(FannexBeaconJobService.class, service).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each row pairs a major id with the text its notification must show; the notification id
        // is that major id parsed to an int, so row "100" is read back as notification 100.
        String[][] sightings = {
                {"100", "Two for one hot dogs at stand 4!"},
                {"200", "Gates open at 6 pm."},
                {"300", "Welcome to North Arena!"}};
        for (String[] sighting : sightings) {
            sight(app, sighting[0]);
            android.app.Notification posted = shadowOf(notifications).getNotification(Integer.parseInt(sighting[0]));
            assertEquals(sighting[1], posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        }
        // Track posts arrive asynchronously, so the test waits up to WAIT for all three;
        // collecting the major ids into a set makes the check below ignore the order in which they
        // arrive.
        idleUntil(() -> server.received("beacon-tracks").size() == 3, WAIT);
        Set<Integer> tracked = new TreeSet<>();
        for (JsonObject track : server.received("beacon-tracks")) {
            assertEquals("north", track.get("team").getAsString());
            // Every beacon from sight has minor "7", so every track must report minorId 7.
            assertEquals(7, track.getAsJsonObject("body").get("minorId").getAsInt());
            tracked.add(track.getAsJsonObject("body").get("majorId").getAsInt());
        }
        assertEquals(Set.of(100, 200, 300), tracked);

        // The exit stops the service, which the system lists as running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, FannexBeaconJobService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        app.sendBroadcast(new Intent(geofenceIntent).putExtra(TRANSITION, Geofence.GEOFENCE_TRANSITION_EXIT));
        settle(Duration.ofMillis(200));
        // getNextStoppedService returns the intent of the next recorded stopService call, so this
        // shows the exit broadcast stopped the job service.
        assertEquals(FannexBeaconJobService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aBackgroundRegionEntryStartsTheBeaconService() {
        // The sighting below uses a UUID other than BEACON_UUID, so this test covers the
        // background listener apart from the venue beacons.
        Fannex.getFannex().registerBeaconBackgroundListener();

        BeaconManager.getInstanceForApplication(app).beaconsSighted(new Beacon(
                Identifier.parse("bcafe739-4dc3-4aba-aae7-eb613c9314ed"), Identifier.parse("1"), Identifier.parse("1"), 1.0));

        // From API 26 (the run's 35) that is the job service, started in the foreground.
        assertEquals(FannexBeaconJobService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void enableBeaconsBeforeTheAppStartDataLoadsDoesNothing() throws Exception {
        // No splash has run, so the app start data is not loaded when enableBeacons is called.
        Fannex.getFannex().enableBeacons();

        assertNull(geofences());
    }

    @Test
    public void enableBeaconsRegistersNoGeofencesWithoutTheBeaconFeature() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Harbour's app start has a beacon window holding now, but not FNX023.
        Fannex.getFannex().getAppComponent().providePreferenceManager()
                .setCurrentTeam(new Team(201L, "harbour", "Harbour Hawks", null));
        // The app start is reloaded through the cache manager instead of a splash. The completion
        // callback sets the flag and idleUntil polls it, so enableBeacons runs only after loading
        // completes; the one-element array exists because a lambda can only capture effectively
        // final locals.
        IAppCacheManager cache = Fannex.getFannex().getAppComponent().provideIAppCacheManager();
        boolean[] loaded = new boolean[1];
        cache.reloadAppInfo(true).subscribe(aVoid -> { }, Throwable::printStackTrace, () -> loaded[0] = true);
        idleUntil(() -> loaded[0], WAIT);

        Fannex.getFannex().enableBeacons();
        // The list stays null, not empty: with the permission granted and the beacon window
        // current, the missing feature alone leaves it unbuilt.
        assertNull(geofences());
    }

    @Test
    public void theBeaconListenerStartedAgainRangesTheCachedBeaconsOnce() throws Exception {
        // The splash fills the cache first. The listener service is then started, destroyed and
        // started again, so the second start reuses the same cached beacons.
        Robolectric.buildActivity(SplashActivity.class).setup();
        nextActivity();
        Robolectric.buildService(FannexBeaconListener.class).create().startCommand(0, 1).destroy();
        Robolectric.buildService(FannexBeaconListener.class).create().startCommand(0, 1);

        // The exit beacon: handled once, it notifies nothing and posts no stats.
        sight(app, "500");
        // ShadowLog keeps every line logged during the test. Exactly one "MajorId = 500" line
        // means the restarted service handles the sighting once, while a handler left over from
        // the first start would make it two.
        assertEquals(1, ShadowLog.getLogsForTag("BeaconsManager").stream()
                .filter(log -> log.msg.equals("beacon MajorId = 500")).count());
    }

    @Test
    public void belowApi26TheGeofenceServiceStartsAndStopsTheBeaconListener() {
        Intent enter = new Intent().putExtra(TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER);
        // The built service serves only as an instance; onHandleIntent is called on the test
        // thread, so each transition is handled at once and in order.
        GeofenceTransitionsIntentService geofenceService =
                Robolectric.buildIntentService(GeofenceTransitionsIntentService.class, enter).create().get();

        geofenceService.onHandleIntent(enter);
        // This handler starts FannexBeaconListener, not the job service that the broadcast
        // receiver starts in the first test.
        assertEquals(FannexBeaconListener.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        geofenceService.onHandleIntent(new Intent().putExtra(TRANSITION, Geofence.GEOFENCE_TRANSITION_EXIT));
        assertEquals(FannexBeaconListener.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** The radio sees one of the server's beacons (its major id), minor 7. */
    static void sight(Application app, String major) {
        // The major string is parsed into an identifier, which the first test reads back as the
        // integer majorId in each track body.
        BeaconManager.getInstanceForApplication(app).beaconsSighted(
                new Beacon(Identifier.parse(BEACON_UUID), Identifier.parse(major), Identifier.parse("7"), 1.0));
    }

    @SuppressWarnings("unchecked")
    private static List<Geofence> geofences() throws ReflectiveOperationException {
        // getDeclaredField reaches the private field on Fannex itself, and setAccessible lifts the
        // access check. If the field is renamed, every geofence assertion fails with
        // NoSuchFieldException.
        Field list = Fannex.class.getDeclaredField("mGeofenceList");
        list.setAccessible(true);
        return (List<Geofence>) list.get(Fannex.getFannex());
    }
}
