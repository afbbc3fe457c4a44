/*
 * Checks Fannex start-up under Robolectric, with the SDK already started by the example
 * application. The tests check that init builds one object graph whose providers return the same
 * instance on every call and registers the network receiver. They check that start-up reloads the
 * saved team's app start, carousels and sponsorships and sends the push token. They check that
 * init is refused a second time, with a null application or without INTERNET in the manifest, and
 * that the setters throw before init. They also check that OkHttp's log names the request URL but
 * neither the token nor the bodies. server, idleUntil, WAIT and resetFannex are inherited from
 * ExampleHostTestBase.
 */
package sdk.fannex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx_fcm.internal.RxFcm;
import sdk.fannex.entity.team.Team;
import sdk.fannex.example.ExampleApplication;
import sdk.fannex.example.ExampleHostTestBase;
import sdk.fannex.inject.component.AppComponent;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.impl.PreferenceManager;

/**
 * The start: the example host's Fannex.init against the stand-in server.
 */
public class FannexTest extends ExampleHostTestBase {

    /** The host app started again after a team was chosen in an earlier session. */
    public static class TeamChosenApplication extends ExampleApplication {
        @Override
        public void onCreate() {
            // Saves team 101 "north" before super.onCreate starts the SDK, so start-up finds a
            // current team; the server data for it is read by count() from
            // stubs/server/data/teams/north.
            new PreferenceManager(this, new Gson()).setCurrentTeam(new Team(101L, "north", "North Stars", null));
            super.onCreate();
        }
    }

    @Test
    @Config(application = TeamChosenApplication.class)
    public void initBuildsTheGraphRegistersNetworkAndPushAndReloadsTheAppInfo() throws Exception {
        assertTrue(Fannex.isInited());
        AppComponent component = Fannex.getFannex().getAppComponent();
        // Calls each provider twice and requires the same object, so every binding AppComponent
        // exposes must be a single instance; an unscoped provider added there fails this loop.
        for (Method provide : AppComponent.class.getMethods()) {
            assertSame(provide.getName(), provide.invoke(component), provide.invoke(component));
        }
        Application app = RuntimeEnvironment.getApplication();
        // The network receiver must be registered on the application itself for
        // CONNECTIVITY_ACTION.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                .contains(component.provideNetworkStateReceiver()));

        IAppCacheManager cache = component.provideIAppCacheManager();
        // Waits until the reload has filled the sponsorships; the asserts below read the app start
        // and carousels without waiting, so they rely on those being loaded by then.
        idleUntil(() -> cache.getSponsorships() != null, WAIT);
        assertEquals("north", cache.getAppStart().getUid());
        assertTrue(cache.getAppStart().getFeatureList().contains("FNX007"));
        // Each expected count is the length of the JSON array the server holds for that team, read
        // by count().
        assertEquals(count("carousels"), cache.getCarouselWrapper().getCarouselList().size());
        assertEquals(count("deals"), cache.getCarouselWrapper().getDealList().size());
        assertEquals(count("sponsorships"), cache.getSponsorships().size());
        // The app start hands the push token of the registered device to the server.
        List<JsonObject> tokens = server.received("fcm-tokens");
        assertEquals("north", tokens.get(0).get("team").getAsString());
        // The sent token must equal the one RxFcm holds now, read synchronously.
        assertEquals(RxFcm.Notifications.currentToken().toBlocking().single(),
                tokens.get(0).getAsJsonObject("body").get("token").getAsString());
    }

    @Test
    public void initIsRefusedTwiceWithoutApplicationOrWithoutInternetAndTheSettersNeedIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FannexAuthConfig config = new FannexAuthConfig(server.getBaseUrl(), "customer-one");
        // The host has already run init, so a second call must fail with exactly this message.
        RuntimeException twice = assertThrows(RuntimeException.class, () -> Fannex.init(app, config));
        assertEquals("You can't instantiate Fannex twice", twice.getMessage());

        // After the reset, the setters need an inited SDK and throw; a null application fails with
        // NullPointerException and leaves Fannex not inited.
        resetFannex();
        assertThrows(RuntimeException.class, () -> Fannex.setLocationSupport(true));
        assertThrows(RuntimeException.class, () -> Fannex.setIconForNotificationRes(1));
        assertThrows(NullPointerException.class, () -> Fannex.init(null, config));
        assertFalse(Fannex.isInited());

        // Empties the manifest's requested permissions, so init fails the INTERNET check with
        // IllegalStateException and Fannex stays not inited.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = new String[0];
        assertThrows(IllegalStateException.class, () -> Fannex.init(app, config));
        assertFalse(Fannex.isInited());
    }

    @Test
    public void requestsAreLoggedWithoutTheTokenOrTheBodies() {
        AppComponent component = Fannex.getFannex().getAppComponent();
        component.providePreferenceManager().setToken("token-of-the-signed-in-fan");
        List<String> logged = Collections.synchronizedList(new ArrayList<>());
        // Collects every message logged to OkHttpClient's java.util.logging logger while the one
        // request below runs.
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger logger = Logger.getLogger(OkHttpClient.class.getName());
        logger.addHandler(handler);
        List<Team> teams;
        try {
            teams = component.provideApiManager().getTeams().toBlocking().single();
        } finally {
            // Removed in finally so the handler does not outlive this test even when the request
            // throws.
            logger.removeHandler(handler);
        }
        String log = String.join("\n", logged);
        assertTrue(log.contains("customers/customer-one/teams"));
        assertFalse(log.contains("token-of-the-signed-in-fan"));
        // A team name can only come from the response, so its absence shows that response bodies
        // are not logged.
        assertFalse(log.contains(teams.get(0).getName()));
    }

    private static int count(String file) throws IOException {
        // The path is relative to the working directory, so the test must run from the folder that
        // holds stubs/.
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/data/teams/north", file + ".json"))) {
            return new Gson().fromJson(reader, JsonArray.class).size();
        }
    }
}
