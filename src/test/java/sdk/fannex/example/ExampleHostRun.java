package sdk.fannex.example;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import sdk.fannex.ui.activity.splash.SplashActivity;

/**
 * The start, as a host runs it: ExampleApplication has called Fannex.init against the stand-in
 * server; the host opens SplashActivity, which checks the network, loads the teams and opens the
 * next screen. Each screen is drawn to target/screens/ once it has shown what it loaded.
 */
public class ExampleHostRun extends ExampleHostTestBase {

    @Test
    public void start() throws Exception {
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        try {
            idleUntil(() -> (next[0] = application.getNextStartedActivity()) != null, Duration.ofSeconds(30));
        } finally {
            System.out.println("Splash screen: " + writeScreen(splash, "1-splash").getAbsolutePath());
        }
        assertNotNull(next[0].getComponent());

        Class<? extends Activity> screen =
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(screen, next[0]).setup().get();
        settle(Duration.ofSeconds(5));
        System.out.println("First screen: "
                + writeScreen(first, "2-" + screen.getSimpleName()).getAbsolutePath());
    }
}
