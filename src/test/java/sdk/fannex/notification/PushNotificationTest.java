/*
 * Drives north's app from the splash to the root screen and feeds push message bundles into
 * RxFcm's entry point. It then checks the notification that is posted, where tapping it leads, and
 * the refreshed token the server receives. tapOn joins the steps: the message arrives, the
 * notification with the message's id is read and its content intent sent, and the started
 * activity's intent comes back. The test then delivers that intent to a running root screen or
 * builds a new one from it. The base class's root field must be set before top() or findTile is
 * used.
 */
package sdk.fannex.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx_fcm.internal.RxFcm;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.activity.splash.SplashActivity;
import sdk.fannex.ui.fragment.checkin.CheckInFragment;
import sdk.fannex.ui.fragment.dashboard.DashboardFragment;
import sdk.fannex.ui.fragment.deals.DealFragment;
import sdk.fannex.ui.fragment.fiftyfifty.FiftyFiftyFragment;
import sdk.fannex.ui.fragment.map.MapFragment;
import sdk.fannex.ui.fragment.notes.NoteFragment;
import sdk.fannex.ui.fragment.alerts.AlertFragment;
import sdk.fannex.ui.fragment.schedule.ScheduleFragment;
import sdk.fannex.ui.fragment.standings.StandingsFragment;
import sdk.fannex.ui.fragment.webview.WebViewFragment;

/**
 * From the start: north's app (splash, then the root screen) gets push messages
 * through the push service's entry point, and its token refreshed.
 */
public class PushNotificationTest extends DashboardTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void aPushWithFnxIsShownAndItsTapOpensTheRootScreenOnItsRoute() throws Exception {
        ActivityController<RootActivity> running = startRootScreen();
        // Each row holds the action type, the action value, the fragment the tap must bring to the
        // top, and a text that screen must show (null when only the screen's type is checked). The
        // last row has no action type and expects the dashboard.
        Object[][] routes = {
                {"alert", "11", AlertFragment.class, "Gates open at 6 pm"},
                {"deal", "31", DealFragment.class, "Two for one hot dogs"},
                {"gamenote", "21", NoteFragment.class, "Lines for tonight"},
                {"checkin", null, CheckInFragment.class, null},
                {"standing", null, StandingsFragment.class, null},
                {"schedule", null, ScheduleFragment.class, null},
                {"map", null, MapFragment.class, null},
                {"5050", null, FiftyFiftyFragment.class, null},
                {"url", null, WebViewFragment.class, null},
                {null, null, DashboardFragment.class, null}};
        // Ids start at 1 and rise by one per row, so each push posts its own notification and
        // getNotification(id) reads this row's, not an earlier one's.
        int id = 1;
        for (Object[] route : routes) {
            String text = "Push " + id;
            Intent tap = tapOn(push(id, text, (String) route[0], (String) route[1]), text);
            // The root screen is running: the tap reaches it (singleTop) as a new intent.
            running.newIntent(tap);
            Class<?> screen = (Class<?>) route[2];
            idleUntil(() -> screen.isInstance(top()), WAIT);
            if (route[3] != null) {
                assertTrue(route[0] + " shows its item", findText(top().requireView(), (String) route[3]) != null);
            }
            id++;
        }

        // A tap with no root screen running starts one on the route.
        Intent tap = tapOn(push(50, "Deal", "deal", "31"), "Deal");
        // Replacing root makes top() read the new activity's fragments.
        root = Robolectric.buildActivity(RootActivity.class, tap).setup().get();
        idleUntil(() -> top() instanceof DealFragment, WAIT);
    }

    @Test
    public void onlyAMessageWithFnx1PostsANotification() {
        Bundle data = push(7, "Not ours", null, null);
        // The same bundle is sent once without the fnx key and once with fnx set to 0; neither may
        // post a notification.
        data.remove("fnx");
        RxFcm.Notifications.messageArrived("sender", data);
        data.putString("fnx", "0");
        RxFcm.Notifications.messageArrived("sender", data);

        // This test sends no other message, so any notification counted would come from these two.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aRefreshedTokenReachesTheServerForTheCurrentTeam() throws Exception {
        startRootScreen();
        String token = RxFcm.Notifications.refreshToken();

        JsonObject[] sent = new JsonObject[1];
        // The records are searched for this token, since other fcm-tokens records may be there;
        // the one-element array lets the lambda hand the match out.
        idleUntil(() -> (sent[0] = server.received("fcm-tokens").stream()
                .filter(record -> token.equals(record.getAsJsonObject("body").get("token").getAsString()))
                .findFirst().orElse(null)) != null, WAIT);
        // The record is expected under north, the team this start ends on.
        assertEquals("north", sent[0].get("team").getAsString());
    }

    /**
     * Runs the splash, waits for the intent it starts, and builds the root screen from it, keeping
     * the controller so that later taps can be delivered through newIntent.
     */
    private ActivityController<RootActivity> startRootScreen() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<RootActivity> running = Robolectric.buildActivity(RootActivity.class, nextActivity()).setup();
        root = running.get();
        return running;
    }

    /** A message's data as the server sends it. */
    private static Bundle push(int id, String text, String actionType, String actionValue) {
        Bundle data = new Bundle();
        data.putString("fnx", "1");
        // Every field is a string, the id included; tapOn parses the id back to find the
        // notification.
        data.putString("id", String.valueOf(id));
        data.putString("client", "north");
        data.putString("text", text);
        data.putString("actionType", actionType);
        data.putString("actionValue", actionValue);
        data.putString("actionUrl", "https://example.com/news");
        return data;
    }

    /**
     * The message arrives through the push service's entry point; the notification it posts shows
     * its text and is tapped: the activity that starts.
     */
    private Intent tapOn(Bundle data, String text) throws Exception {
        RxFcm.Notifications.messageArrived("sender", data);
        android.app.Notification posted = shadowOf(notifications).getNotification(Integer.parseInt(data.getString("id")));
        assertEquals(text, posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        // Robolectric only records the activity that sending the PendingIntent starts;
        // getNextStartedActivity then takes that intent off the record, and nothing is really
        // launched.
        posted.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RootActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void aDashboardRouteOverTwoScreensLeavesNoScreenToGoBackTo() throws Exception {
        ActivityController<RootActivity> running = startRootScreen();
        // The dashboard counts as built once it is the top fragment, has its view, and its feed
        // holds the Standings tile.
        BooleanSupplier dashboardBuilt = () -> top() instanceof DashboardFragment && top().getView() != null
                && findTile("Standings") != null;
        idleUntil(dashboardBuilt, WAIT);
        running.newIntent(tapOn(push(60, "Standings", "standing", null), "Standings"));
        idleUntil(() -> top() instanceof StandingsFragment, WAIT);
        running.newIntent(tapOn(push(61, "Schedule", "schedule", null), "Schedule"));
        idleUntil(() -> top() instanceof ScheduleFragment, WAIT);
        running.newIntent(tapOn(push(62, "Home", null, null), "Home"));
        idleUntil(dashboardBuilt, WAIT);

        // With standings and schedule opened over it, the Home route must leave the dashboard as
        // the only screen, so one back finishes the root activity.
        back();
        assertTrue(root.isFinishing());
    }

    @Test
    public void aDashboardRouteBeforeTheFeedIsBuiltBuildsTheNewDashboard() throws Exception {
        // The first dashboard asks for schedules right after it schedules its feed, a second later.
        server.failNext("/schedules", 500, "Server failure");
        ActivityController<RootActivity> running = startRootScreen();
        // Runs what is due without moving the clock, so that first feed is still to be built.
        long end = System.nanoTime() + WAIT.toNanos();
        // The loop ends once the server no longer reports /schedules as failing, which the test
        // expects once the first dashboard has made that request, or when WAIT runs out.
        while (server.failing("/schedules") && System.nanoTime() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The Home route arrives while the first dashboard's feed is still pending; the wait below
        // passes only if a dashboard then builds its feed with the Standings tile.
        running.newIntent(tapOn(push(63, "Home", null, null), "Home"));
        idleUntil(() -> top() instanceof DashboardFragment && findTile("Standings") != null, WAIT);
    }
}
