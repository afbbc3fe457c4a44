/*
 * Walks the check-in from the dashboard's Interactive tile through the section, row and seat
 * lists. It then checks the request body that reaches the server's checkins record, the check-in
 * kept for event 5001, the dashboard's check-in text and the game-list URL the web view loads. The
 * second test covers suites, a seatless section, a refused first attempt, and a second check-in
 * made through the edit button. The third shows that picks undone by stepping back are not sent.
 * The private helpers tap by view id with a short settle, read the current step's rows, and reach
 * the preference and state managers through the app component.
 */
package sdk.fannex.ui.fragment.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.entity.appstart.CheckInInfo;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.fragment.dashboard.DashboardFragment;
import sdk.fannex.ui.fragment.webview.WebViewFragment;

/**
 * From the dashboard's check-in, section, row and seat as the server's data holds them;
 * the check-in is sent, kept for the event and shown on the dashboard, then the game list opens.
 */
public class CheckInFragmentTest extends DashboardTestBase {

    @Test
    public void checkingInToASeatIsSentKeptShownAndOpensTheGameList() throws Exception {
        startDashboard("North Stars");
        TextView venueCheckIn = root.findViewById(R.id.venue_checkInInfo);
        tapTile("Interactive");
        assertTrue(top() instanceof CheckInFragment);
        View arrow = root.findViewById(R.id.arrow_viewGroup);
        awaitEquals(arrow.getTop(), () -> Math.round(arrow.getY())); // the arrow drops onto its laid-out place

        tap(R.id.checkInSectionsBtn);
        awaitEquals(List.of("101", "102", "Standing Room"), this::shown);
        tap(list(), "101");
        tap(R.id.checkInNextBtn);
        awaitEquals(List.of("A", "B", "F"), this::shown);
        tap(list(), "F");
        tap(R.id.checkInNextBtn);
        awaitEquals(List.of("7", "8"), this::shown);
        tap(list(), "8");
        writeScreen(root, "checkin-seat");
        tap(R.id.checkInNextBtn);
        idleUntil(() -> top() instanceof WebViewFragment, WAIT);

        // The newest check-in record is used, and its body is compared as one JSON string. Key
        // order and value types must therefore match exactly: section and row are strings and seat
        // is the number 8.
        JsonObject sent = last(server.received("checkins"));
        assertEquals("{\"eventId\":5001,\"section\":\"101\",\"row\":\"F\",\"seat\":8,\"deviceId\":\""
                + uniqueId() + "\"}", sent.get("body").toString());
        CheckInInfo kept = preferences().getCheckInInfoForEvent("5001");
        assertEquals("101", kept.getSection());
        assertEquals("F", kept.getRow());
        // The eventUID kept on the device must equal the one stored with the server's record,
        // which ties the local check-in to the accepted one.
        assertEquals(sent.getAsJsonObject("stored").get("eventUID").getAsString(), kept.getEventUID());
        assertEquals("Section 101, Row F, Seat 8", venueCheckIn.getText().toString());
        // The URL carries the device id, the picked section, row and seat (here 101, F and 8), the
        // kept eventUID as checkin, and the game id 5001.
        assertEquals(server.getBaseUrl() + "web/game-list?device=" + uniqueId() + "&section=101&row=F&seat=8&checkin="
                        + kept.getEventUID() + "&game=5001",
                shadowOf((WebView) root.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Back from the game list must land on the dashboard with the same text, so the kept
        // check-in is what the dashboard shows.
        root.onBackPressed();
        idleUntil(() -> top() instanceof DashboardFragment
                && "Section 101, Row F, Seat 8".equals(text(R.id.venue_checkInInfo)), WAIT);
        writeScreen(root, "checkin-dashboard");
    }

    @Test
    public void suitesSeatOnlyAndSeatlessSectionsAndARefusedCheckIn() throws Exception {
        startDashboard("North Stars");
        tapTile("Interactive");

        // The suites list holds a single entry, and stepping back returns to the choice between
        // suites and sections.
        tap(R.id.checkInSuitsBtn);
        awaitEquals(List.of("Suite 1"), this::shown);
        tap(R.id.checkInStepBackBtn);

        // A section without seats checks in with the section alone; a refusal reaches the error path.
        tap(R.id.checkInSectionsBtn);
        tap(list(), "Standing Room");
        // Picking a section without seats turns Next into the check-in button, so the next tap
        // sends the check-in instead of opening a row step.
        assertEquals(root.getString(R.string.fannex_text_check_in), text(R.id.checkInNextBtn));
        // Only the next checkins call fails, with 409. The toast then carries the server's
        // message, the fragment stays on top, and nothing is kept for the event.
        server.failNext("checkins", 409, "Check-in is closed");
        tap(R.id.checkInNextBtn);
        idleUntil(() -> "Check-in is closed".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertTrue(top() instanceof CheckInFragment);
        assertNull(preferences().getCheckInInfoForEvent("5001"));

        // The retry uses the same pick, and with the failure spent it succeeds. The body shows
        // that the section shown as Standing Room is sent as GA, with an empty row and seat 0.
        tap(R.id.checkInNextBtn);
        idleUntil(() -> preferences().getCheckInInfoForEvent("5001") != null, WAIT);
        assertEquals("{\"eventId\":5001,\"section\":\"GA\",\"row\":\"\",\"seat\":0,\"deviceId\":\"" + uniqueId() + "\"}",
                last(server.received("checkins")).get("body").toString());

        // A section the data gives seats without rows goes straight to its seats.
        idleUntil(() -> top() instanceof WebViewFragment, WAIT);
        root.onBackPressed();
        idleUntil(() -> top() instanceof DashboardFragment, WAIT);
        tapTile("Interactive");   // checked in: the game list again
        assertTrue(top() instanceof WebViewFragment);
        root.onBackPressed();
        idleUntil(() -> top() instanceof DashboardFragment && text(R.id.venue_checkInInfo) != null,
                WAIT);
        // The edit button reopens the check-in flow while a check-in is already kept; this is how
        // the second check-in for the same event is made.
        tap(R.id.venue_checkInEditBtn);
        tap(R.id.checkInSectionsBtn);
        tap(list(), "102");
        tap(R.id.checkInNextBtn);
        // Section 102 has no row step, so Next after picking it goes straight to its six seats.
        awaitEquals(List.of("1", "2", "3", "4", "5", "6"), this::shown);
        tap(list(), "3");
        tap(R.id.checkInNextBtn);
        // Waiting on the kept section becoming 102 shows that the second check-in replaced the
        // first one kept for event 5001.
        idleUntil(() -> "102".equals(preferences().getCheckInInfoForEvent("5001").getSection()), WAIT);
        assertEquals(3, preferences().getCheckInInfoForEvent("5001").getSeat().intValue());

        // The second check-in for the game is the one the game list and the dashboard show.
        idleUntil(() -> top() instanceof WebViewFragment, WAIT);
        // The row is empty, so the URL carries row= with no value, and the dashboard text leaves
        // the row out: Section 102, Seat 3.
        assertEquals(server.getBaseUrl() + "web/game-list?device=" + uniqueId() + "&section=102&row=&seat=3&checkin="
                        + preferences().getCheckInInfoForEvent("5001").getEventUID() + "&game=5001",
                shadowOf((WebView) root.findViewById(R.id.web_view)).getLastLoadedUrl());
        root.onBackPressed();
        idleUntil(() -> top() instanceof DashboardFragment && "Section 102, Seat 3".equals(text(R.id.venue_checkInInfo)),
                WAIT);
    }

    @Test
    public void picksUndoneByGoingBackAreNotUsed() throws Exception {
        startDashboard("North Stars");
        tapTile("Interactive");

        // Back from the sections drops the pick: Next does nothing until a section is picked again.
        tap(R.id.checkInSectionsBtn);
        tap(list(), "101");
        tap(R.id.checkInStepBackBtn);
        tap(R.id.checkInSectionsBtn);
        // Next without a fresh pick must neither advance nor send anything, so the same three
        // sections are still listed.
        tap(R.id.checkInNextBtn);
        assertEquals(List.of("101", "102", "Standing Room"), shown());

        // A row and seat picked before going back to the sections are not sent with a seatless one.
        tap(list(), "101");
        tap(R.id.checkInNextBtn);
        awaitEquals(List.of("A", "B", "F"), this::shown);
        tap(list(), "F");
        tap(R.id.checkInNextBtn);
        tap(list(), "8");
        // Two step-backs from the seats pass through the rows to the sections. The row F and seat
        // 8 picked earlier must not be sent with the seatless section.
        tap(R.id.checkInStepBackBtn);
        awaitEquals(List.of("A", "B", "F"), this::shown);
        tap(R.id.checkInStepBackBtn);
        tap(list(), "Standing Room");
        tap(R.id.checkInNextBtn);
        idleUntil(() -> preferences().getCheckInInfoForEvent("5001") != null, WAIT);
        assertEquals("{\"eventId\":5001,\"section\":\"GA\",\"row\":\"\",\"seat\":0,\"deviceId\":\"" + uniqueId() + "\"}",
                last(server.received("checkins")).get("body").toString());
    }

    /**
     * Clicks synchronously, then settles for 500 ms so the next step's views are in place; steps
     * that wait on the server also await their rows afterwards.
     */
    private void tap(int id) throws InterruptedException {
        root.findViewById(id).performClick();
        settle(Duration.ofMillis(500));
    }

    private RecyclerView list() {
        return root.findViewById(R.id.checkInSectionsRecyclerView);
    }

    /**
     * Returns null when the view is not in the hierarchy, such as while the web view is on top, so
     * idle conditions can test it without throwing.
     */
    private String text(int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The rows the step's list shows (a section's rows come from the server: wait for them). */
    private List<String> shown() {
        // Reads the attached child views rather than the adapter, so the result is what is laid
        // out at that moment.
        List<String> rows = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.checkInSectionItemId)).getText().toString());
        }
        return rows;
    }

    private static JsonObject last(List<JsonObject> records) {
        // Throws an index error on an empty list; every caller first waits until a check-in was
        // made.
        return records.get(records.size() - 1);
    }

    private static IPreferenceManager preferences() {
        // Looked up through the app component on each call, so each read sees what the check-in
        // has just stored.
        return Fannex.getFannex().getAppComponent().providePreferenceManager();
    }

    private static String uniqueId() {
        // This device id is the one that both the check-in body and the game-list URL must carry.
        return Fannex.getFannex().getAppComponent().provideApplicationStateManager().getUniqueId();
    }
}
