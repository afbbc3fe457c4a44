/*
 * Runs the example host for a second customer and reads the stats records the server kept,
 * filtered by each record's team field. For one team, the screens a user opens must report stats;
 * for the other, none may be sent.
 */
package sdk.fannex.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

import sdk.fannex.Fannex;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.example.ExampleApplication;
import sdk.fannex.ui.fragment.webview.WebViewFragment;

/**
 * For the two-team customer: Harbour's app start lists analytics (FNX007), Valley's
 * doesn't. The feature stats of the screens a user opens reach the server only for Harbour.
 */
public class AnalyticsManagerTest extends DashboardTestBase {

    @BeforeClass
    public static void twoTeamCustomer() {
        System.setProperty(ExampleApplication.CUSTOMER_PROPERTY, "customer-two");
    }

    @Test
    public void featureStatsReachTheServerWhileTheAppStartListsAnalytics() throws Exception {
        startDashboard("Harbour Hawks");
        tapTile("Hawks Store");
        // Stats are sent in the background, so the test first waits for the tile's page; the
        // dashboard's own page must be recorded by then too.
        idleUntil(() -> pagesOf("harbour").contains("GDC012"), WAIT);

        assertTrue(pagesOf("harbour").contains("GDY013"));   // the dashboard itself
        JsonObject stat = statsOf("harbour").get(0).getAsJsonObject("body");
        assertEquals(Fannex.getFannex().getAppComponent().provideApplicationStateManager().getUniqueId(),
                stat.get("deviceId").getAsString());
        assertEquals("open", stat.get("actionName").getAsString());
    }

    @Test
    public void noStatsAreSentWithoutAnalytics() throws Exception {
        startDashboard("Valley Rangers");
        tapTile("Standings");
        assertTrue(top() instanceof WebViewFragment);
        // Two seconds of looper time give any stats a chance to be sent before the list is checked
        // empty; with no wait the check could pass without proving anything.
        settle(Duration.ofSeconds(2));

        assertEquals(List.of(), statsOf("valley"));
    }

    private static List<JsonObject> statsOf(String team) {
        return server.received("stats").stream()
                .filter(stat -> stat.get("team").getAsString().equals(team)).collect(Collectors.toList());
    }

    private static List<String> pagesOf(String team) {
        return statsOf(team).stream()
                .map(stat -> stat.getAsJsonObject("body").get("pageName").getAsString()).collect(Collectors.toList());
    }
}
