/*
 * Opens the Alerts list from the dashboard's menu and checks its title, its sponsor ad and its
 * three server alerts. It then opens one row's detail and checks that alert's description and
 * sponsor. After returning to the dashboard it opens another alert from the alert carousel, and it
 * writes screenshots of both the list and the detail.
 */
package sdk.fannex.ui.fragment.alerts;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.ui.view.AlertCarouselView;

public class AlertListFragmentTest extends DashboardTestBase {

    /** The menu's Alerts lists the server's alerts; a row and a carousel item open one. */
    @Test
    public void theMenuListsTheAlertsAndARowOrCarouselItemOpensOne() throws Exception {
        startDashboard("North Stars");
        AlertListFragment list = openFromMenu("Alerts", AlertListFragment.class);
        assertEquals("Alerts", title());
        // FNX001's first sponsorship has no ad: the next one is shown.
        assertSponsor(list, "ad-s3");
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        // Waiting for both the item count and a shown row makes sure the rows are bound before the
        // screenshot and the tap, not merely counted.
        idleUntil(() -> rows.getAdapter().getItemCount() == 3 && shows(rows, "Gates open at 6 pm"), WAIT);
        writeScreen(root, "alerts-list");

        tap(rows, "Free scarves");
        AlertFragment alert = waitForTop(AlertFragment.class);
        assertEquals("Alerts", title());
        assertEquals("The first 5000 fans get a scarf.", description(alert));
        assertSponsor(alert, "ad-s4");
        writeScreen(root, "alerts-detail");

        // The test expects the first back to leave the detail and the second to leave the list, so
        // the dashboard's carousel can be tapped next.
        back();
        back();
        tapCarouselItem(AlertCarouselView.class, "Gates open at 6 pm");
        assertEquals("Doors open an hour before puck drop.", description(waitForTop(AlertFragment.class)));
    }
}
