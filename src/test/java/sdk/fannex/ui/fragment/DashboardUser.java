package sdk.fannex.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import sdk.fannex.R;
import sdk.fannex.example.ExampleHostTestBase;
import sdk.fannex.ui.activity.splash.SplashActivity;
import sdk.fannex.ui.fragment.dashboard.DashboardFragment;

/**
 * A user of the example host: from the splash to the dashboard, then taps on what the screens
 * show (the Menu button's sheet, list rows, carousel items, sponsor images).
 */
@Config(qualifiers = "w360dp-h720dp")
public abstract class DashboardUser extends ExampleHostTestBase {

    protected static final Duration WAIT = Duration.ofSeconds(20);

    protected FragmentActivity root;

    /** Opens the splash and the screen it starts, and waits for the dashboard's feed. */
    protected void startDashboard() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, WAIT);
        root = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        waitForFeed();
    }

    /** Waits for the dashboard on top with its feed built from the app start. */
    protected RecyclerView waitForFeed() throws Exception {
        waitForTop(DashboardFragment.class);
        RecyclerView feed = root.findViewById(R.id.mainFeedRecyclerView);
        idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 4, WAIT);
        return feed;
    }

    /** Menu button, then the sheet's row with this title; waits for the screen it opens. */
    protected <F extends Fragment> F openFromMenu(String title, Class<F> screen) throws Exception {
        root.findViewById(R.id.root_menuButton).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null, WAIT);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title);
        return waitForTop(screen);
    }

    /** Scrolls the dashboard's feed to the carousel of this class and taps its item. */
    protected void tapCarouselItem(Class<? extends View> carousel, String headline) throws Exception {
        RecyclerView feed = waitForFeed();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            settle(Duration.ofMillis(200));
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
            View view = holder == null ? null : find(holder.itemView, carousel);
            if (view != null) {
                idleUntil(() -> findText(view, headline) != null, WAIT);
                tap(view, headline);
                return;
            }
        }
        throw new AssertionError("No " + carousel.getSimpleName() + " in the feed");
    }

    protected <F extends Fragment> F waitForTop(Class<F> screen) throws Exception {
        idleUntil(() -> screen.isInstance(top()) && top().getView() != null && top().isResumed(), WAIT);
        return screen.cast(top());
    }

    protected Fragment top() {
        return root.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected void back() throws Exception {
        root.onBackPressed();
        settle(Duration.ofMillis(500));
    }

    /**
     * Waits for the screen's sponsor image, taps it and checks that the sponsor stats name this
     * ad (so the screen shows its own sponsorship), then comes back from the ad's page.
     */
    protected void assertSponsor(Fragment screen, String adId) throws Exception {
        ImageView adv = screen.requireView().findViewById(R.id.adv_view);
        idleUntil(() -> adv.getVisibility() == View.VISIBLE && adv.getDrawable() != null, WAIT);
        adv.performClick();
        idleUntil(() -> server.received("stats").stream().anyMatch(record -> record.getAsJsonObject("body").has("adId")
                && adId.equals(record.getAsJsonObject("body").get("adId").getAsString())), WAIT);
        back();
        waitForTop(screen.getClass());
    }

    /** The description a detail screen shows. */
    protected static String description(Fragment detail) {
        return ((TextView) detail.requireView().findViewById(R.id.description_textView)).getText().toString();
    }

    /** Taps the shown text's nearest clickable view. */
    protected static void tap(View in, String text) {
        View view = findText(in, text);
        assertNotNull("No \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
    }

    protected static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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
