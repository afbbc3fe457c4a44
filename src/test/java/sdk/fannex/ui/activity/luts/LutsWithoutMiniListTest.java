package sdk.fannex.ui.activity.luts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sdk.fannex.R;
import sdk.fannex.example.ExampleApplication;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.activity.splash.SplashActivity;
import sdk.fannex.ui.activity.team.TeamChooseActivity;
import sdk.fannex.ui.fragment.DashboardUser;

/**
 * Job 18 without a mini list: the harbour team's app start has the light show feature and no list.
 */
public class LutsWithoutMiniListTest extends DashboardUser {

    @BeforeClass
    public static void customerTwo() {
        System.setProperty(ExampleApplication.CUSTOMER_PROPERTY, "customer-two");
    }

    @Test
    public void theDashboardSaysTheLightShowIsNotAvailable() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        RecyclerView teams = Robolectric.buildActivity(TeamChooseActivity.class, next()).setup().get()
                .findViewById(R.id.teamChoose_recyclerView);
        idleUntil(() -> teams.getChildCount() == 2, WAIT);
        teams.getChildAt(0).performClick(); // Harbour Hawks
        root = Robolectric.buildActivity(RootActivity.class, next()).setup().get();
        waitForFeed();

        LutsActivityTest.lightShowButton(root, 6001, "L1").performClick();
        assertEquals(root.getString(R.string.fannex_light_show_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Intent next() throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, WAIT);
        return next[0];
    }
}
