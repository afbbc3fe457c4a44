package sdk.fannex.ui.activity.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.example.ExampleApplication;
import sdk.fannex.example.ExampleHostTestBase;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.activity.splash.SplashActivity;

/**
 * The two-team customer: the splash opens the chooser, which lists both teams; the picked team
 * becomes current and its dashboard opens.
 */
public class TeamChooseActivityTest extends ExampleHostTestBase {

    @BeforeClass
    public static void twoTeamCustomer() {
        System.setProperty(ExampleApplication.CUSTOMER_PROPERTY, "customer-two");
    }

    private static Intent nextStartedActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                Duration.ofSeconds(30));
        return next[0];
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void chooserListsBothTeamsAndOpensThePickedTeamsDashboard() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent chooserIntent = nextStartedActivity();
        assertEquals(TeamChooseActivity.class.getName(), chooserIntent.getComponent().getClassName());

        TeamChooseActivity chooser = Robolectric.buildActivity(TeamChooseActivity.class, chooserIntent).setup().get();
        RecyclerView teams = chooser.findViewById(R.id.teamChoose_recyclerView);
        idleUntil(() -> teams.getChildCount() == 2, Duration.ofSeconds(30));
        assertEquals("Harbour Hawks", text(teams.getChildAt(0), R.id.itemTeam_name));
        assertEquals("Valley Rangers", text(teams.getChildAt(1), R.id.itemTeam_name));

        teams.getChildAt(1).performClick();
        Intent rootIntent = nextStartedActivity();
        assertEquals(RootActivity.class.getName(), rootIntent.getComponent().getClassName());
        assertEquals("valley", Fannex.getFannex().getAppComponent().providePreferenceManager().getCurrentTeam().getUid());

        RootActivity root = Robolectric.buildActivity(RootActivity.class, rootIntent).setup().get();
        View window = root.getWindow().getDecorView();
        idleUntil(() -> showsText(window, "Turn on location to use the Valley Rangers game day features."),
                Duration.ofSeconds(30));
    }
}
