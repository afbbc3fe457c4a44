package sdk.fannex.ui.fragment.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.example.ExampleApplication;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.ui.fragment.dashboard.DashboardFragment;

public class TeamFragmentTest extends DashboardTestBase {

    @BeforeClass
    public static void twoTeamCustomer() {
        System.setProperty(ExampleApplication.CUSTOMER_PROPERTY, "customer-two");
    }

    /** Both have the Interactive tile (FNX017): the replaced dashboard still gets the new app start. */
    @Test
    public void pickingAnotherTeamMakesItCurrentAndTheDashboardShowsIt() throws Exception {
        startDashboard("Harbour Hawks");

        switchTo("Valley Rangers", 0);
        writeScreen(root, "teams-switched");
        IAppCacheManager cache = Fannex.getFannex().getAppComponent().provideIAppCacheManager();
        assertEquals("valley", Fannex.getFannex().getAppComponent().providePreferenceManager().getCurrentTeam().getUid());
        // The app start now is valley's: harbour's schedule is not among its features.
        assertFalse(cache.getAppStart().getFeatureList().contains("GDY005"));
        // Valley's next game is away: its own logo and name first, the home team's second.
        assertEquals("Valley Rangers", ((TextView) root.findViewById(R.id.firstTeamName)).getText().toString());
        assertEquals("North Stars", ((TextView) root.findViewById(R.id.secondTeamName)).getText().toString());

        switchTo("Harbour Hawks", 1);
        assertEquals("harbour", Fannex.getFannex().getAppComponent().providePreferenceManager().getCurrentTeam().getUid());
    }

    /** Picks the team on the Teams screen, whose row for the current team is marked, and waits for its dashboard. */
    private void switchTo(String team, int current) throws Exception {
        TeamFragment teams = openFromMenu("Teams", TeamFragment.class);
        RecyclerView list = teams.getView().findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() == 2, WAIT);
        writeScreen(root, "teams");
        assertTrue(list.getChildAt(current).isActivated());
        tap(list, team);

        idleUntil(() -> top() instanceof DashboardFragment && top().getView() != null
                && findText(top().getView(), "Turn on location to use the " + team + " game day features.") != null
                && findTile("Interactive") != null, WAIT);
    }
}
