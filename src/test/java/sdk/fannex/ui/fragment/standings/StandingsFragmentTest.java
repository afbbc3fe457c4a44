package sdk.fannex.ui.fragment.standings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;

import sdk.fannex.R;
import sdk.fannex.ui.fragment.DashboardMenuTestBase;

@Config(qualifiers = "w360dp-h720dp")
public class StandingsFragmentTest extends DashboardMenuTestBase {

    @Test
    public void theMenusStandingsShowEachTableInATabWithItsSponsor() throws Exception {
        root = (FragmentActivity) startFromSplash();
        StandingsFragment standings = openLoaded("Standings", StandingsFragment.class);
        sponsorImage(standings);
        writeScreen(root, "standings");

        View view = standings.getView();
        TabLayout tabs = view.findViewById(R.id.standings_tabLayout);
        RecyclerView table = view.findViewById(R.id.recyclerView);
        assertEquals(2, tabs.getTabCount());
        assertEquals("East Division", tabs.getTabAt(0).getText().toString());
        // The header row and the three teams of the first table.
        assertEquals(4, table.getAdapter().getItemCount());
        View leader = table.getChildAt(1);
        assertNotNull(find(leader, "North Stars"));
        assertNotNull(find(leader, "28"));

        tabs.getTabAt(1).select();
        idleUntil(() -> table.getChildCount() == 3, Duration.ofSeconds(5));
        assertNotNull(find(table.getChildAt(1), "Harbour Hawks"));
        assertNotNull(find(table.getChildAt(2), "Valley Rangers"));
    }
}
