package sdk.fannex.ui.fragment.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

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

    @Test
    public void pickingAnotherTeamMakesItCurrentAndTheDashboardShowsIt() throws Exception {
        startDashboard("Harbour Hawks");

        TeamFragment teams = openFromMenu("Teams", TeamFragment.class);
        RecyclerView list = teams.getView().findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() == 2, Duration.ofSeconds(10));
        writeScreen(root, "teams");
        assertTrue(list.getChildAt(0).isActivated());
        tap(list, "Valley Rangers");

        idleUntil(() -> top() instanceof DashboardFragment && top().getView() != null
                && findText(top().getView(), "Turn on location to use the Valley Rangers game day features.") != null,
                Duration.ofSeconds(20));
        writeScreen(root, "teams-switched");
        IAppCacheManager cache = Fannex.getFannex().getAppComponent().provideIAppCacheManager();
        assertEquals("valley", Fannex.getFannex().getAppComponent().providePreferenceManager().getCurrentTeam().getUid());
        // The app start now is valley's: harbour's schedule is not among its features.
        assertFalse(cache.getAppStart().getFeatureList().contains("GDY005"));
    }
}
