package sdk.fannex.ui.fragment;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

import sdk.fannex.R;
import sdk.fannex.ui.fragment.fiftyfifty.FiftyFiftyFragment;
import sdk.fannex.ui.fragment.linecharts.LineChartsFragment;
import sdk.fannex.ui.fragment.map.MapFragment;
import sdk.fannex.ui.fragment.schedule.ScheduleFragment;
import sdk.fannex.ui.fragment.standings.StandingsFragment;

/**
 * Each screen's handleError: a server error shows its message in a snackbar whose Retry loads
 * again; a 500 shows nothing.
 */
@Config(qualifiers = "w360dp-h720dp")
public class ScreenLoadErrorsTest extends DashboardMenuTestBase {

    @Test
    public void aServerErrorOffersRetryAndA500ShowsNothing() throws Exception {
        root = (FragmentActivity) startFromSplash();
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
        idleUntil(() -> find(view, "Down for maintenance") != null, Duration.ofSeconds(5));
        find(view, "Retry").performClick();
        if (loadedText != null) {
            idleUntil(() -> find(view, loadedText) != null, Duration.ofSeconds(10));
        } else {
            ImageView map = view.findViewById(R.id.map_imageView);
            idleUntil(() -> map.getDrawable() != null, Duration.ofSeconds(10));
        }
        root.onBackPressed();

        server.failNext(path, 500, "Server failure");
        View failed = openLoaded(title, screen).getView();
        settle(Duration.ofSeconds(1));
        assertNull(find(failed, "Server failure"));
        assertNull(find(failed, "Retry"));
        root.onBackPressed();
    }
}
