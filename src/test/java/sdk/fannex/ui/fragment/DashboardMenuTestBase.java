package sdk.fannex.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import sdk.fannex.R;
import sdk.fannex.example.ExampleHostTestBase;
import sdk.fannex.ui.activity.splash.SplashActivity;

/**
 * Runs from the start to the screens the dashboard's menu opens: the splash, the screen it starts,
 * the menu button, a tap on a menu row.
 */
public abstract class DashboardMenuTestBase extends ExampleHostTestBase {

    protected FragmentActivity root;

    /** Opens the splash and then the activity it starts; returns that activity. */
    protected static Activity startFromSplash() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return startNext();
    }

    /** Launches the activity that was started last (Robolectric starts none by itself). */
    protected static Activity startNext() throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                Duration.ofSeconds(30));
        try {
            return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                    .asSubclass(Activity.class), next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the menu button and the menu row with this title; returns the screen it opened. */
    protected <T extends Fragment> T openFromMenu(String title, Class<T> screen) throws InterruptedException {
        View menuButton = root.findViewById(R.id.root_menuButton);
        idleUntil(() -> menuButton.getVisibility() == View.VISIBLE, Duration.ofSeconds(20));
        menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title).getParent()).performClick();
        idleUntil(() -> screen.isInstance(top()) && top().getView() != null, Duration.ofSeconds(10));
        return screen.cast(top());
    }

    /** Opens the screen and waits until its load has answered (its progress bar is gone). */
    protected <T extends Fragment> T openLoaded(String title, Class<T> screen) throws InterruptedException {
        T fragment = openFromMenu(title, screen);
        View progress = fragment.getView().findViewById(R.id.progressBar);
        idleUntil(() -> progress.getVisibility() == View.GONE, Duration.ofSeconds(10));
        return fragment;
    }

    /** Waits until the screen's sponsor image is shown and returns it. */
    protected static ImageView sponsorImage(Fragment fragment) throws InterruptedException {
        ImageView adv = fragment.getView().findViewById(R.id.adv_view);
        idleUntil(() -> adv.getVisibility() == View.VISIBLE && adv.getDrawable() != null, Duration.ofSeconds(10));
        return adv;
    }

    protected Fragment top() {
        return root.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The first text view under the view whose text is this text, or null. */
    protected static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
