/*
 * Robolectric tests of the splash for the one-team customer. The first checks that the root screen
 * opens and that the one team, "north", is both current and cached. The second holds the teams
 * load on a TestScheduler and drops the network with a connectivity broadcast. It then checks that
 * a retry while offline replaces the error dialog and opens nothing, and that a retry once online
 * opens the root screen and finishes the splash.
 */
package sdk.fannex.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.example.ExampleHostTestBase;
import sdk.fannex.inject.component.AppComponent;
import sdk.fannex.ui.activity.root.RootActivity;

/**
 * The splash of the one-team customer: the team becomes current and the root screen opens;
 * without a network the error dialog shows, and its retry loads again.
 */
public class SplashActivityTest extends ExampleHostTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void oneTeamBecomesCurrentAndRootScreenOpens() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(RootActivity.class.getName(), nextActivity().getComponent().getClassName());
        AppComponent component = Fannex.getFannex().getAppComponent();
        // Both the saved current team and the cached app start must be north, with no chooser in
        // between.
        assertEquals("north", component.providePreferenceManager().getCurrentTeam().getUid());
        assertEquals("north", component.provideIAppCacheManager().getAppStart().getUid());
    }

    @Test
    public void lostNetworkShowsErrorDialogWhoseRetryLoads() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        // The default active network is kept so it can be restored before the final retry.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // The teams load is held on a scheduler that never runs, so the network is lost mid-load.
        RxJavaHooks.setOnIOScheduler(scheduler -> new TestScheduler());
        SplashActivity splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        } finally {
            // The reset comes right after setup, so the retries below use the normal IO scheduler.
            RxJavaHooks.reset();
        }
        // A null active network followed by CONNECTIVITY_ACTION is how a lost connection reaches a
        // registered receiver; idling the main looper lets the receiver show the dialog.
        connectivity.setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog lost = ShadowDialog.getLatestDialog();
        assertTrue(lost.isShowing());

        // Retry while still offline: the dialog closes and shows again; nothing opens.
        lost.findViewById(R.id.fannex_NetworkError_retryBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        // assertNotSame shows the retry built a new dialog instead of showing the old one again.
        assertNotSame(lost, again);
        assertTrue(again.isShowing() && !lost.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        connectivity.setActiveNetworkInfo(online);
        again.findViewById(R.id.fannex_NetworkError_retryBtn).performClick();
        assertEquals(RootActivity.class.getName(), nextActivity().getComponent().getClassName());
        // isFinishing shows the splash finished itself after starting the root screen.
        assertTrue(splash.isFinishing());
    }
}
