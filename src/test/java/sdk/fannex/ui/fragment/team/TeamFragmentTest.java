package sdk.fannex.ui.fragment.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.annotation.Config;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.example.ExampleApplication;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.ui.fragment.DashboardMenuTestBase;
import sdk.fannex.ui.fragment.dashboard.DashboardFragment;

@Config(qualifiers = "w360dp-h720dp")
public class TeamFragmentTest extends DashboardMenuTestBase {

    @BeforeClass
    public static void twoTeamCustomer() {
        System.setProperty(ExampleApplication.CUSTOMER_PROPERTY, "customer-two");
    }

    @Test
    public void pickingAnotherTeamMakesItCurrentAndTheDashboardShowsIt() throws Exception {
        Activity chooser = startFromSplash();
        RecyclerView chooserList = chooser.findViewById(R.id.teamChoose_recyclerView);
        idleUntil(() -> find(chooserList, "Harbour Hawks") != null, Duration.ofSeconds(10));
        ((View) find(chooserList, "Harbour Hawks").getParent()).performClick();
        root = (FragmentActivity) startNext();

        TeamFragment teams = openFromMenu("Teams", TeamFragment.class);
        RecyclerView list = teams.getView().findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() == 2, Duration.ofSeconds(10));
        writeScreen(root, "teams");
        assertTrue(list.getChildAt(0).isActivated());
        ((View) find(list, "Valley Rangers").getParent()).performClick();

        idleUntil(() -> top() instanceof DashboardFragment && top().getView() != null
                && find(top().getView(), "Turn on location to use the Valley Rangers game day features.") != null,
                Duration.ofSeconds(20));
        writeScreen(root, "teams-switched");
        IAppCacheManager cache = Fannex.getFannex().getAppComponent().provideIAppCacheManager();
        assertEquals("valley", Fannex.getFannex().getAppComponent().providePreferenceManager().getCurrentTeam().getUid());
        // The app start now is valley's: harbour's schedule is not among its features.
        assertFalse(cache.getAppStart().getFeatureList().contains("GDY005"));
    }
}
