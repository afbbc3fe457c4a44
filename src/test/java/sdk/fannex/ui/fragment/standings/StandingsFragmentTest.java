/*
 * Opens Standings from the menu and checks that it has two tabs, the first titled East Division.
 * The first table holds a header row and three teams, with North Stars and 28 on the row after the
 * header. Selecting the second tab must rebind the same RecyclerView, with Harbour Hawks and
 * Valley Rangers after its header.
 */
package sdk.fannex.ui.fragment.standings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;

public class StandingsFragmentTest extends DashboardTestBase {

    @Test
    public void theMenusStandingsShowEachTableInATabWithItsSponsor() throws Exception {
        StandingsFragment standings = openWithSponsor("Standings", StandingsFragment.class);
        writeScreen(root, "standings");

        View view = standings.getView();
        TabLayout tabs = view.findViewById(R.id.standings_tabLayout);
        RecyclerView table = view.findViewById(R.id.recyclerView);
        assertEquals(2, tabs.getTabCount());
        assertEquals("East Division", tabs.getTabAt(0).getText().toString());
        // The header row and the three teams of the first table.
        assertEquals(4, table.getAdapter().getItemCount());
        View leader = table.getChildAt(1);
        assertNotNull(findText(leader, "North Stars"));
        assertNotNull(findText(leader, "28"));

        tabs.getTabAt(1).select();
        // Both tabs share one RecyclerView, so the test polls its child count; three children are
        // the header and two teams.
        idleUntil(() -> table.getChildCount() == 3, WAIT);
        assertNotNull(findText(table.getChildAt(1), "Harbour Hawks"));
        assertNotNull(findText(table.getChildAt(2), "Valley Rangers"));
    }
}
