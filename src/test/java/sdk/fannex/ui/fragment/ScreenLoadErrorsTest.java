package sdk.fannex.ui.fragment;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.entity.schedule.Schedule;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.ui.fragment.alerts.AlertListFragment;
import sdk.fannex.ui.fragment.dashboard.DashboardFragment;
import sdk.fannex.ui.fragment.fiftyfifty.FiftyFiftyFragment;
import sdk.fannex.ui.fragment.linecharts.LineChartsFragment;
import sdk.fannex.ui.fragment.map.MapFragment;
import sdk.fannex.ui.fragment.schedule.ScheduleFragment;
import sdk.fannex.ui.fragment.standings.StandingsFragment;

/**
 * Each screen's handleError: a server error shows its message in a snackbar in the screen's layout
 * whose Retry loads again; a 500 shows nothing. A list's error shows its message.
 */
public class ScreenLoadErrorsTest extends DashboardTestBase {

    @Test
    public void aServerErrorOffersRetryAndA500ShowsNothing() throws Exception {
        startDashboard("North Stars");
        checkList();
        check("Schedule", ScheduleFragment.class, "/schedules", "River Rivals");
        check("Standings", StandingsFragment.class, "/standings", "North Stars");
        check("Line Charts", LineChartsFragment.class, "/linecharts", "Ana Lind");
        check("Map", MapFragment.class, "/map", null);
        check("50/50", FiftyFiftyFragment.class, "/fiftyfifty", "12840");
    }

    /** A list's error shows the base class's message; nothing of it stays on the dashboard after Back. */
    private void checkList() throws InterruptedException {
        server.failNext("/alerts", 503, "Down for maintenance");
        openLoaded("Alerts", AlertListFragment.class);
        idleUntil(() -> "Down for maintenance".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        backToDashboard();
        View window = root.getWindow().getDecorView();
        assertNull(findText(window, "Down for maintenance"));
        assertNull(findText(window, "Retry"));
    }

    private void check(String title, Class<? extends Fragment> screen, String path, String loadedText)
            throws InterruptedException {
        server.failNext(path, 503, "Down for maintenance");
        View view = openLoaded(title, screen).getView();
        View window = root.getWindow().getDecorView();
        idleUntil(() -> shows(window, "Down for maintenance"), WAIT);
        findText(window, "Retry").performClick();
        if (loadedText != null) {
            idleUntil(() -> findText(view, loadedText) != null, WAIT);
        } else {
            ImageView map = view.findViewById(R.id.map_imageView);
            idleUntil(() -> map.getDrawable() != null, WAIT);
        }
        backToDashboard();

        server.failNext(path, 500, "Server failure");
        openLoaded(title, screen);
        settle(Duration.ofSeconds(1));
        assertNull(findText(window, "Server failure"));
        assertNull(findText(window, "Retry"));
        backToDashboard();
    }

    /**
     * Back on the dashboard once it has its schedules again: it asks for them on each return, on
     * the path that the Schedule check's failure names, which its request must not take.
     */
    private void backToDashboard() throws InterruptedException {
        IAppCacheManager cache = Fannex.getFannex().getAppComponent().provideIAppCacheManager();
        List<Schedule> shown = cache.getSchedule();
        root.onBackPressed();
        idleUntil(() -> top() instanceof DashboardFragment && cache.getSchedule() != shown, WAIT);
    }
}
