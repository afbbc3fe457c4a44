package sdk.fannex.ui.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.example.DashboardTestBase;
import sdk.fannex.manager.IPreferenceManager;

/**
 * The settings switch sends the live score setting to the server and keeps it on the
 * device once the server has it.
 */
public class SettingsFragmentTest extends DashboardTestBase {

    @Test
    public void theSwitchSendsTheSettingAndKeepsItOnceTheServerHasIt() throws Exception {
        startDashboard("North Stars");
        IPreferenceManager preferences = Fannex.getFannex().getAppComponent().providePreferenceManager();
        // The dashboard sends the kept setting as it shows; the switch's request is to come after it.
        idleUntil(() -> !server.received("live-score").isEmpty(), WAIT);
        tapTile("Settings");
        assertTrue(top() instanceof SettingsFragment);
        Switch liveScore = root.findViewById(R.id.settingsLiveScoreNotifSwitch);
        assertTrue(liveScore.isChecked());
        int sent = server.received("live-score").size();

        liveScore.performClick();
        idleUntil(() -> server.received("live-score").size() > sent, WAIT);
        List<JsonObject> kept = server.received("live-score");
        JsonObject last = kept.get(kept.size() - 1);
        assertEquals("101", last.get("team").getAsString());
        assertEquals(preferences.getUniqueId(), last.get("device").getAsString());
        assertEquals("false", last.getAsJsonObject("body").get("enabled").getAsString());
        idleUntil(() -> !preferences.getIsLiveScoreNotificationsEnabled(), WAIT);

        // A setting the server refused is not kept on the device.
        server.failNext("live-score", 500, "Settings unavailable");
        liveScore.performClick();
        idleUntil(() -> !server.failing("live-score"), WAIT);
        settle(Duration.ofSeconds(1));
        assertEquals(kept.size(), server.received("live-score").size());
        assertFalse(preferences.getIsLiveScoreNotificationsEnabled());

        root.onBackPressed();
        tapTile("Settings");
        assertFalse(((Switch) root.findViewById(R.id.settingsLiveScoreNotifSwitch)).isChecked());
        writeScreen(root, "settings");
    }
}
