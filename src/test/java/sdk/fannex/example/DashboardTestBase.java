package sdk.fannex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.fannex.R;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.activity.splash.SplashActivity;
import sdk.fannex.ui.activity.team.TeamChooseActivity;
import sdk.fannex.ui.adapter.dashboard.MainFeedAdapter;
import sdk.fannex.ui.view.WebContentView;

/**
 * Runs through the example host as a user does: the splash, the team chooser when the customer has
 * several teams, then the root screen's dashboard; and taps on what the screens show.
 */
@Config(qualifiers = "w360dp-h720dp")
public abstract class DashboardTestBase extends ExampleHostTestBase {

    /** From the splash to the dashboard with its feed built; teamName picks in the team chooser. */
    protected static RootActivity startDashboard(String teamName) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextActivity();
        if (next.getComponent().getClassName().equals(TeamChooseActivity.class.getName())) {
            Activity chooser = Robolectric.buildActivity(TeamChooseActivity.class, next).setup().get();
            RecyclerView teams = chooser.findViewById(R.id.teamChoose_recyclerView);
            idleUntil(() -> itemWithText(teams, teamName) != null, Duration.ofSeconds(30));
            itemWithText(teams, teamName).performClick();
            next = nextActivity();
        }
        RootActivity root = Robolectric.buildActivity(RootActivity.class, next).setup().get();
        idleUntil(() -> feed(root) != null && findTile(root, "Standings") != null, Duration.ofSeconds(30));
        return root;
    }

    protected static Intent nextActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                Duration.ofSeconds(30));
        return next[0];
    }

    protected static Fragment top(RootActivity root) {
        return root.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the dashboard feed's last tile with this title, and lets the screen it opens show. */
    protected static void tapTile(RootActivity root, String title) throws InterruptedException {
        idleUntil(() -> findTile(root, title) != null, Duration.ofSeconds(10));
        findTile(root, title).findViewById(R.id.viewWebContent).performClick();
        settle(Duration.ofMillis(500));
    }

    /** The first list within a view (a dialog's, a screen's). */
    protected static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row of a shown list whose text is this; the list is laid out first. */
    protected static void tapItem(RecyclerView list, String text) throws InterruptedException {
        idleUntil(() -> itemWithText(list, text) != null, Duration.ofSeconds(5));
        itemWithText(list, text).performClick();
        settle(Duration.ofMillis(500));
    }

    private static MainFeedAdapter feed(RootActivity root) {
        RecyclerView feed = root.findViewById(R.id.mainFeedRecyclerView);
        return feed == null ? null : (MainFeedAdapter) feed.getAdapter();
    }

    private static WebContentView findTile(RootActivity root, String title) {
        WebContentView tile = null;
        for (ViewGroup item : feed(root).getData()) {
            if (item instanceof WebContentView && textWithin(item, title) != null) {
                tile = (WebContentView) item;
            }
        }
        return tile;
    }

    private static View itemWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView found = textWithin(list.getChildAt(i), text);
            if (found != null) {
                return found.isClickable() ? found : list.getChildAt(i);
            }
        }
        return null;
    }

    private static TextView textWithin(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textWithin(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
