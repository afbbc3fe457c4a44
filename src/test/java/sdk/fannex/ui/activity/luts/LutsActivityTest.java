/*
 * Robolectric tests of LutsActivity, the light show, reached from a running dashboard by three
 * routes: the venue button after a check-in, the shake listener, and the web view's JavaScript
 * bridge. The first test swaps RxJava's computation scheduler for a TestScheduler to step through
 * each colour of the mini list. It then checks that the screen finishes and that a stats post with
 * the feature code reaches the server. The second checks that only one show opens at a time and
 * that disableShakeSensor stops shakes from opening it.
 */
package sdk.fannex.ui.activity.luts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.bus.busevents.CheckInEvent;
import sdk.fannex.entity.appstart.CheckInInfo;
import sdk.fannex.entity.appstart.Luts;
import sdk.fannex.inject.component.AppComponent;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.fragment.webview.WebViewFragment;

/**
 * The light show, opened from the dashboard's button, a web page's call and a shake.
 */
public class LutsActivityTest extends DashboardTestBase {

    /**
     * Each getNextStartedActivity call takes one recorded intent off the queue, so a null
     * afterwards means nothing else was started.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void theDashboardButtonPlaysTheMiniListThroughAndCloses() throws Exception {
        startDashboard("North Stars");
        lightShowButton(root, 5001, "101").performClick();

        Intent intent = app.getNextStartedActivity();
        List<Luts> list = intent.getParcelableArrayListExtra(LutsActivity.EXTRA_LUTS_LIST);
        assertEquals(3, list.size());
        assertEquals("FNX004", intent.getStringExtra(LutsActivity.EXTRA_FEATURE));
        // The show's timers run on a clock the test moves, step by step.
        TestScheduler clock = new TestScheduler();
        // The hook applies to computation schedulers asked for after this point, so the activity
        // built inside the try uses the test clock. The reset in finally restores the default
        // hooks even when an assertion fails.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        List<Integer> shown = new ArrayList<>();
        try {
            LutsActivity luts = Robolectric.buildActivity(LutsActivity.class, intent).setup().get();
            // For each step, idling the main looper applies the current colour, which is then
            // recorded and checked with the screen still open. Advancing the clock by exactly that
            // step's duration then makes the next step current; after the third step the final
            // idle lets the finish run.
            for (Luts step : list) {
                shadowOf(Looper.getMainLooper()).idle();
                shown.add(((ColorDrawable) luts.findViewById(R.id.luts_view).getBackground()).getColor());
                assertFalse(luts.isFinishing());
                clock.advanceTimeBy(step.getDuration(), TimeUnit.MILLISECONDS);
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(luts.isFinishing());
        } finally {
            RxJavaHooks.reset();
        }
        // The colours must appear in list order, one per step.
        assertEquals(Arrays.asList(Color.parseColor("#C81E2D"), Color.WHITE, Color.parseColor("#145AC8")), shown);
        // Passes once any stats body posted to the server has pageName FNX004, the same feature
        // code the intent carried.
        idleUntil(() -> server.received("stats").stream()
                .anyMatch(s -> s.getAsJsonObject("body").get("pageName").getAsString().equals("FNX004")), WAIT);
    }

    @Test
    public void aShakeOrAWebPageCallOpensOneLightShowAtATimeAndDisableStopsShakes() throws Exception {
        // Robolectric's SensorManager has no accelerometer until one is added, so it is added
        // before the dashboard starts and enableShakeSensor is called.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        startDashboard("North Stars");
        Fannex.getFannex().enableShakeSensor();

        shake(sensors, accelerometer);
        Intent intent = app.getNextStartedActivity();
        assertEquals("FNX014", intent.getStringExtra(LutsActivity.EXTRA_FEATURE));
        assertEquals(3, intent.getParcelableArrayListExtra(LutsActivity.EXTRA_LUTS_LIST).size());
        // The show is kept open through its controller, so the next shake and the page call both
        // happen while it is showing.
        ActivityController<LutsActivity> shown = Robolectric.buildActivity(LutsActivity.class, intent).setup();

        // While it shows, neither a shake nor a web page's call opens another.
        shake(sensors, accelerometer);
        assertNull(app.getNextStartedActivity());
        // Opening the Podcast tile puts a web view on top. The object registered under the
        // JavaScript name "Android" is taken from the view's shadow and called as page script
        // would call it.
        tapTile("Podcast");
        WebViewFragment.WebAppInterface page = (WebViewFragment.WebAppInterface)
                shadowOf((WebView) top().requireView().findViewById(R.id.web_view)).getJavascriptInterface("Android");
        page.FNX014();
        assertNull(app.getNextStartedActivity());

        // Once it is gone, the web page's call opens it.
        shown.pause().stop().destroy();
        page.FNX014();
        intent = app.getNextStartedActivity();
        assertEquals(LutsActivity.class.getName(), intent.getComponent().getClassName());
        // This second show is set up and torn down at once, so no show is open when shakes are
        // disabled.
        Robolectric.buildActivity(LutsActivity.class, intent).setup().pause().stop().destroy();

        Fannex.getFannex().disableShakeSensor();
        shake(sensors, accelerometer);
        assertNull(app.getNextStartedActivity());
    }

    /**
     * Checks in for the event as the check-in screen does (sent, kept, announced on the bus) and
     * returns the venue view's light show button once it shows.
     */
    static View lightShowButton(RootActivity root, int eventId, String section) throws InterruptedException {
        AppComponent component = Fannex.getFannex().getAppComponent();
        // toBlocking().single() waits for the one check-in response, so it is saved and announced
        // only after the server has answered.
        CheckInInfo checkIn = component.provideApiManager().checkIn(eventId, section, "A", 1).toBlocking().single();
        component.providePreferenceManager().setEventOnCheckIn(checkIn);
        EventBus.getDefault().post(new CheckInEvent(checkIn));
        View button = root.findViewById(R.id.venue_lutsBtn);
        // isShown is true only when the button and all its ancestors are visible, which happens
        // after the check-in event is handled.
        idleUntil(button::isShown, WAIT);
        return button;
    }

    /** A jolt of four g, a second after the last one. */
    private static void shake(SensorManager sensors, Sensor accelerometer) {
        // The main looper's clock is moved forward here, while the event's timestamp comes from
        // System.nanoTime; the jolt is along the x axis only.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setTimestamp(System.nanoTime()).setValues(new float[]{4 * SensorManager.GRAVITY_EARTH, 0, 0}).build());
    }
}
