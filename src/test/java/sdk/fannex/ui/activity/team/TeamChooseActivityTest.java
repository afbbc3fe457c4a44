/*
 * Robolectric test of the two-team customer's start, going from the splash to the chooser, picking
 * a team and opening its dashboard. The chooser's list is polled until both rows are laid out, and
 * the second row is clicked. The test then checks that the picked team's uid is saved as current
 * and that the dashboard shows that team's location message.
 */
package sdk.fannex.ui.activity.team;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.example.ExampleApplication;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.activity.splash.SplashActivity;

/**
 * The two-team customer: the splash opens the chooser, which lists both teams; the picked team
 * becomes current and its dashboard opens.
 */
public class TeamChooseActivityTest extends DashboardTestBase {

    @BeforeClass
    public static void twoTeamCustomer() {
        // Set before any test in the class, so the example application starts as the two-team
        // customer.
        System.setProperty(ExampleApplication.CUSTOMER_PROPERTY, "customer-two");
    }

    /**
     * Reads the text of the TextView with the given id inside a row; a view of another type fails
     * with ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void chooserListsBothTeamsAndOpensThePickedTeamsDashboard() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent chooserIntent = nextActivity();
        assertEquals(TeamChooseActivity.class.getName(), chooserIntent.getComponent().getClassName());

        TeamChooseActivity chooser = Robolectric.buildActivity(TeamChooseActivity.class, chooserIntent).setup().get();
        RecyclerView teams = chooser.findViewById(R.id.teamChoose_recyclerView);
        // Rows are bound asynchronously; the wait ends only when the count is exactly two.
        idleUntil(() -> teams.getChildCount() == 2, WAIT);
        assertEquals("Harbour Hawks", text(teams.getChildAt(0), R.id.itemTeam_name));
        assertEquals("Valley Rangers", text(teams.getChildAt(1), R.id.itemTeam_name));

        // Row 1 is Valley Rangers, so the uid "valley" must become current.
        teams.getChildAt(1).performClick();
        Intent rootIntent = nextActivity();
        assertEquals(RootActivity.class.getName(), rootIntent.getComponent().getClassName());
        assertEquals("valley", Fannex.getFannex().getAppComponent().providePreferenceManager().getCurrentTeam().getUid());

        // The root screen is built from the chooser's intent and stored in the base class's root
        // field; the location message is then searched for in its decor view.
        root = Robolectric.buildActivity(RootActivity.class, rootIntent).setup().get();
        View window = root.getWindow().getDecorView();
        idleUntil(() -> shows(window, "Turn on location to use the Valley Rangers game day features."),
                WAIT);
    }
}
