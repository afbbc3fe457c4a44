package sdk.fannex.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import java.time.Duration;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Identifier;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sdk.fannex.Fannex;
import sdk.fannex.example.ExampleHostTestBase;
import sdk.fannex.manager.IAppCacheManager;

/**
 * The rules of a sighted beacon, with north's app info and beacons loaded as the splash loads
 * them: a beacon notifies again only once its frequency allows, and an Enter beacon only after an
 * Exit one.
 */
public class BeaconsManagerTest extends ExampleHostTestBase {

    private final NotificationManager notifications = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    private BeaconsManager beacons;

    @Before
    public void loadNorthsBeacons() throws InterruptedException {
        IAppCacheManager cache = Fannex.getFannex().getAppComponent().provideIAppCacheManager();
        boolean[] loaded = new boolean[1];
        cache.getTeams().flatMap(teams -> cache.reloadAppInfo(true))
                .subscribe(aVoid -> { }, Throwable::printStackTrace, () -> loaded[0] = true);
        idleUntil(() -> loaded[0], WAIT);
        beacons = (BeaconsManager) Fannex.getFannex().getAppComponent().provideIBeaconsManager();
    }

    @After
    public void resetClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void aBeaconNotifiesAgainOnlyOnceItsFrequencyAllows() {
        // The offer beacon: once a day.
        assertEquals("Two for one hot dogs at stand 4!", sightAndRead(100));
        assertNull(sightAndRead(100));

        DateTimeUtils.setCurrentMillisOffset(Duration.ofHours(25).toMillis());
        assertEquals("Two for one hot dogs at stand 4!", sightAndRead(100));
    }

    @Test
    public void anEnterBeaconNotifiesOnlyAfterAnExitOne() {
        assertNull(sightAndRead(500));
        assertEquals("Welcome in, enjoy the game!", sightAndRead(400));
        assertNull(sightAndRead(400));
    }

    @Test
    public void aBeaconWithOnlyDefaultContentNotifiesWithIt() {
        assertEquals("The team shop is open until the end of the game.", sightAndRead(600));
    }

    /** The beacon with this major id is sighted: the text of the notification it posts, if any. */
    private String sightAndRead(int major) {
        notifications.cancelAll();
        beacons.handleBeaconDiscovered(new Beacon(Identifier.parse("f7826da6-4fa2-4e98-8024-bc5b71e0893e"),
                Identifier.parse(String.valueOf(major)), Identifier.parse("7"), 1.0));
        android.app.Notification posted = shadowOf(notifications).getNotification(major);
        return posted == null ? null
                : posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString();
    }
}
