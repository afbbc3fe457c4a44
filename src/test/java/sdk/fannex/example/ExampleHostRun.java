package sdk.fannex.example;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import sdk.fannex.ui.activity.splash.SplashActivity;

/**
 * The start, as a host runs it: ExampleApplication has called Fannex.init against the stand-in
 * server; the host opens SplashActivity, which checks the network, loads the teams and opens the
 * next screen. Both are drawn to target/screens/: the splash once it has opened the next screen,
 * that screen after five seconds of its looper (time for what it loads to show).
 */
@Config(qualifiers = "w360dp-h720dp")
public class ExampleHostRun extends ExampleHostTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next;
        try {
            next = nextActivity();
        } finally {
            System.out.println("Splash screen: " + writeScreen(splash, "1-splash").getAbsolutePath());
        }
        assertNotNull(next.getComponent());

        Class<? extends Activity> screen =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(screen, next).setup().get();
        settle(Duration.ofSeconds(5));
        System.out.println("First screen: "
                + writeScreen(first, "2-" + screen.getSimpleName()).getAbsolutePath());
    }
}
