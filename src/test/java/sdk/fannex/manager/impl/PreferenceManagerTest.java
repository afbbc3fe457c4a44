/*
 * Exercises PreferenceManager against Robolectric's application context, writing through one
 * instance and reading back through the same or a fresh one. The assertions expect that the stored
 * app start is tied to the current team by its uid, that check-ins are kept per event id, and that
 * the unique id survives a new instance.
 */
package sdk.fannex.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.appstart.CheckInInfo;
import sdk.fannex.entity.team.Team;

/**
 * The rules PreferenceManager keeps on the device, read back through the preferences it writes.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    private final Gson gson = new Gson();
    /**
     * Only the uid matters here: appStartFor copies it into the AppStart, and the two teams differ
     * in it.
     */
    private final Team teamA = new Team(1L, "team-a", "A", null);
    private final Team teamB = new Team(2L, "team-b", "B", null);

    private Context context;
    private PreferenceManager preferences;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        preferences = new PreferenceManager(context, gson);
    }

    @Test
    public void storedAppStartComesBackOnlyForTheCurrentTeam() {
        preferences.setCurrentTeam(teamA);
        preferences.setAppStart(appStartFor(teamA));
        assertEquals("team-a", preferences.getAppStart().getUid());

        preferences.setAppStart(appStartFor(teamB));
        // The stored app start's uid, team-b, doesn't match the current team, team-a, so the read
        // gives null rather than the other team's data.
        assertNull(preferences.getAppStart());
    }

    @Test
    public void changingTeamDropsTheStoredAppStart() {
        preferences.setCurrentTeam(teamA);
        preferences.setAppStart(appStartFor(teamA));

        preferences.setCurrentTeam(teamB);
        assertNull(preferences.getAppStart());
        preferences.setCurrentTeam(teamA);
        // Switching back to team A doesn't restore it, since the switch to B already dropped the
        // stored value.
        assertNull(preferences.getAppStart());
    }

    @Test
    public void checkingInAgainForAnEventReplacesTheEarlierCheckIn() {
        preferences.setEventOnCheckIn(checkIn("7", "101"));
        preferences.setEventOnCheckIn(checkIn("8", "300"));
        preferences.setEventOnCheckIn(checkIn("7", "205"));

        // Event 7 was written twice, so the later section 205 replaced 101; event 8 keeps 300, and
        // event 9, never written, gives null.
        assertEquals("205", preferences.getCheckInInfoForEvent("7").getSection());
        assertEquals("300", preferences.getCheckInInfoForEvent("8").getSection());
        assertNull(preferences.getCheckInInfoForEvent("9"));
    }

    @Test
    public void uniqueIdStaysTheSameAcrossReads() {
        String id = preferences.getUniqueId();

        assertNotNull(id);
        assertEquals(id, preferences.getUniqueId());
        // A new PreferenceManager on the same context reads the same id, so the id comes from the
        // stored preferences, not from a field of the instance.
        assertEquals(id, new PreferenceManager(context, gson).getUniqueId());
    }

    private static AppStart appStartFor(Team team) {
        AppStart appStart = new AppStart();
        appStart.setUid(team.getUid());
        return appStart;
    }

    private CheckInInfo checkIn(String eventId, String section) {
        return gson.fromJson("{\"checkedIn\":true,\"eventID\":\"" + eventId + "\",\"section\":\"" + section + "\"}",
                CheckInInfo.class);
    }
}
