package sdk.fannex.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import sdk.fannex.R;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.activity.splash.SplashActivity;
import sdk.fannex.ui.activity.team.TeamChooseActivity;
import sdk.fannex.ui.adapter.dashboard.MainFeedAdapter;
import sdk.fannex.ui.fragment.dashboard.DashboardFragment;
import sdk.fannex.ui.view.WebContentView;

/**
 * Runs through the example host as a user does: the splash, the team chooser when the customer has
 * several teams, then the root screen's dashboard; and taps on what the screens show (the Menu
 * button's sheet, feed tiles, list rows, carousel items, sponsor images).
 */
@Config(qualifiers = "w360dp-h720dp")
public abstract class DashboardTestBase extends ExampleHostTestBase {

    protected RootActivity root;

    /** From the splash to the dashboard with its feed built; teamName picks in the team chooser. */
    protected void startDashboard(String teamName) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextActivity();
        if (next.getComponent().getClassName().equals(TeamChooseActivity.class.getName())) {
            Activity chooser = Robolectric.buildActivity(TeamChooseActivity.class, next).setup().get();
            tap(chooser.findViewById(R.id.teamChoose_recyclerView), teamName);
            next = nextActivity();
        }
        root = Robolectric.buildActivity(RootActivity.class, next).setup().get();
        idleUntil(() -> feed() != null && findTile("Standings") != null, WAIT);
    }

    protected Fragment top() {
        return root.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected <F extends Fragment> F waitForTop(Class<F> screen) throws InterruptedException {
        idleUntil(() -> screen.isInstance(top()) && top().getView() != null && top().isResumed(), WAIT);
        return screen.cast(top());
    }

    protected void back() throws InterruptedException {
        root.onBackPressed();
        settle(Duration.ofMillis(500));
    }

    /** Menu button, then the sheet's row with this title; waits for the screen it opens. */
    protected <F extends Fragment> F openFromMenu(String title, Class<F> screen) throws InterruptedException {
        root.findViewById(R.id.root_menuButton).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title), WAIT);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title);
        return waitForTop(screen);
    }

    /** Opens the screen from the menu and waits until its load has answered (its progress bar is gone). */
    protected <F extends Fragment> F openLoaded(String title, Class<F> screen) throws InterruptedException {
        F fragment = openFromMenu(title, screen);
        View progress = fragment.requireView().findViewById(R.id.progressBar);
        idleUntil(() -> progress.getVisibility() == View.GONE, WAIT);
        return fragment;
    }

    /** From the start, the screen with this title opened from the menu, loaded and showing its sponsor image. */
    protected <F extends Fragment> F openWithSponsor(String title, Class<F> screen) throws InterruptedException {
        startDashboard("North Stars");
        F fragment = openLoaded(title, screen);
        sponsorImage(fragment);
        return fragment;
    }

    /** Taps the dashboard feed's last tile with this title, and lets the screen it opens show. */
    protected void tapTile(String title) throws InterruptedException {
        idleUntil(() -> findTile(title) != null, WAIT);
        findTile(title).findViewById(R.id.viewWebContent).performClick();
        settle(Duration.ofMillis(500));
    }

    /** Scrolls the dashboard's feed to the carousel of this class and taps its item. */
    protected void tapCarouselItem(Class<? extends View> carousel, String headline) throws InterruptedException {
        waitForTop(DashboardFragment.class);
        RecyclerView feed = root.findViewById(R.id.mainFeedRecyclerView);
        idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 4, WAIT);
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            settle(Duration.ofMillis(200));
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
            View view = holder == null ? null : find(holder.itemView, carousel);
            if (view != null) {
                tap(view, headline);
                return;
            }
        }
        throw new AssertionError("No " + carousel.getSimpleName() + " in the feed");
    }

    /** Waits until the screen's sponsor image is shown and returns it. */
    private static ImageView sponsorImage(Fragment screen) throws InterruptedException {
        ImageView adv = screen.requireView().findViewById(R.id.adv_view);
        idleUntil(() -> adv.getVisibility() == View.VISIBLE && adv.getDrawable() != null, WAIT);
        return adv;
    }

    /**
     * Taps the screen's sponsor image and checks that the sponsor stats name this ad (so the screen
     * shows its own sponsorship), then comes back from the ad's page.
     */
    protected void assertSponsor(Fragment screen, String adId) throws InterruptedException {
        sponsorImage(screen).performClick();
        idleUntil(() -> server.received("stats").stream().anyMatch(record -> record.getAsJsonObject("body").has("adId")
                && adId.equals(record.getAsJsonObject("body").get("adId").getAsString())), WAIT);
        back();
        waitForTop(screen.getClass());
    }

    /** The title the root screen's toolbar shows. */
    protected String title() {
        return String.valueOf(root.getSupportActionBar().getTitle());
    }

    /** The description a detail screen shows. */
    protected static String description(Fragment detail) {
        return ((TextView) detail.requireView().findViewById(R.id.description_textView)).getText().toString();
    }

    /** Waits for the text to show within the view and taps its nearest clickable view. */
    protected static void tap(View in, String text) throws InterruptedException {
        idleUntil(() -> shows(in, text), WAIT);
        View view = findText(in, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text view within the view whose text is this, or null. */
    protected static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the first text view within the view whose text is this is shown. */
    protected static boolean shows(View view, String text) {
        TextView found = findText(view, text);
        return found != null && found.isShown();
    }

    private MainFeedAdapter feed() {
        RecyclerView feed = root.findViewById(R.id.mainFeedRecyclerView);
        return feed == null ? null : (MainFeedAdapter) feed.getAdapter();
    }

    protected WebContentView findTile(String title) {
        WebContentView tile = null;
        for (ViewGroup item : feed().getData()) {
            if (item instanceof WebContentView && findText(item, title) != null) {
                tile = (WebContentView) item;
            }
        }
        return tile;
    }

    private static View find(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
