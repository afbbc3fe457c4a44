/*
 * Opens Deals from the dashboard's menu and checks its title, its sponsor ad and the server's two
 * deals. It opens one deal's detail from a row, then opens deals again from the deals carousel and
 * from the featured carousel, checking each detail's description.
 */
package sdk.fannex.ui.fragment.deals;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.ui.view.DealsCarouselView;
import sdk.fannex.ui.view.FeaturedCarouselView;

public class DealListFragmentTest extends DashboardTestBase {

    /**
     * The menu's Deals lists the server's deals; a row, a deals carousel item and a
     * featured carousel item (found by its type and id among the cached deals) open one.
     */
    @Test
    public void theMenuListsTheDealsAndARowOrCarouselItemOpensOne() throws Exception {
        startDashboard("North Stars");
        DealListFragment list = openFromMenu("Deals", DealListFragment.class);
        assertEquals("Deals", title());
        assertSponsor(list, "ad-s7");
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        // Two is the list's whole content, and waiting for one shown title makes sure the rows are
        // bound before the screenshot and the tap.
        idleUntil(() -> rows.getAdapter().getItemCount() == 2 && shows(rows, "Two for one hot dogs"), WAIT);
        writeScreen(root, "deals-list");

        tap(rows, "20% off jerseys");
        DealFragment deal = waitForTop(DealFragment.class);
        assertEquals("Deals", title());
        assertEquals("At the team shop tonight.", description(deal));
        assertSponsor(deal, "ad-s8");
        writeScreen(root, "deals-detail");

        // The first back leaves the detail and the second leaves the list, which brings back the
        // dashboard's carousels.
        back();
        back();
        tapCarouselItem(DealsCarouselView.class, "20% off jerseys");
        assertEquals("At the team shop tonight.", description(waitForTop(DealFragment.class)));

        // One back is enough here, because the carousel opened the detail straight from the
        // dashboard.
        back();
        tapCarouselItem(FeaturedCarouselView.class, "Two for one hot dogs");
        assertEquals("Show the app at any stand.", description(waitForTop(DealFragment.class)));
    }
}
