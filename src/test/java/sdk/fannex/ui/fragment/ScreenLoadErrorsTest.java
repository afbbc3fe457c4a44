package sdk.fannex.ui.fragment;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;

import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.ui.fragment.alerts.AlertListFragment;
import sdk.fannex.ui.fragment.fiftyfifty.FiftyFiftyFragment;
import sdk.fannex.ui.fragment.linecharts.LineChartsFragment;
import sdk.fannex.ui.fragment.map.MapFragment;
import sdk.fannex.ui.fragment.schedule.ScheduleFragment;
import sdk.fannex.ui.fragment.standings.StandingsFragment;

/**
 * Each screen's handleError: a server error shows its message in a snackbar (in the screen's
 * layout or the root screen's) whose Retry loads again; a 500 shows nothing.
 */
public class ScreenLoadErrorsTest extends DashboardTestBase {

    @Test
    public void aServerErrorOffersRetryAndA500ShowsNothing() throws Exception {
        startDashboard("North Stars");
        check("Alerts", AlertListFragment.class, "/alerts", "Gates open at 6 pm");
        check("Schedule", ScheduleFragment.class, "/schedules", "River Rivals");
        check("Standings", StandingsFragment.class, "/standings", "North Stars");
        check("Line Charts", LineChartsFragment.class, "/linecharts", "Ana Lind");
        check("Map", MapFragment.class, "/map", null);
        check("50/50", FiftyFiftyFragment.class, "/fiftyfifty", "12840");
    }

    private void check(String title, Class<? extends Fragment> screen, String path, String loadedText)
            throws InterruptedException {
        server.failNext(path, 503, "Down for maintenance");
        View view = openLoaded(title, screen).getView();
        View window = root.getWindow().getDecorView();
        idleUntil(() -> shows(window, "Down for maintenance"), Duration.ofSeconds(5));
        findText(window, "Retry").performClick();
        if (loadedText != null) {
            idleUntil(() -> findText(view, loadedText) != null, Duration.ofSeconds(10));
        } else {
            ImageView map = view.findViewById(R.id.map_imageView);
            idleUntil(() -> map.getDrawable() != null, Duration.ofSeconds(10));
        }
        root.onBackPressed();

        server.failNext(path, 500, "Server failure");
        openLoaded(title, screen);
        settle(Duration.ofSeconds(1));
        assertNull(findText(window, "Server failure"));
        assertNull(findText(window, "Retry"));
        root.onBackPressed();
    }
}
