package sdk.fannex.manager;

import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.appstart.CheckInInfo;
import sdk.fannex.entity.beacons.Beacon;
import sdk.fannex.entity.beacons.BeaconTriggeredInfo;
import sdk.fannex.entity.team.Team;

/**
 * Provides access to application preferences
 */
public interface IPreferenceManager {

    /**
     * Checks if application supports multiple teams.
     *
     * @return boolean - indication of multiple teams support
     */
    boolean isMultiTeamSupport();

    /**
     * Sets multi team support flag.
     *
     * @param isMultiTeamSupport - support flag
     */
    void setMultiTeamSupport(boolean isMultiTeamSupport);

    /**
     * Set number of teams.
     *
     * @param countTeamSupport - number of teams
     */
    void setCountTeamSupport(int countTeamSupport);

    /**
     * Gets user access token.
     *
     * @return Token
     */
    String getToken();

    /**
     * Sets user auth token.
     *
     * @param token auth token
     */
    void setToken(String token);

    /**
     * Sets current team.
     *
     * @param team - {@link Team}
     */
    void setCurrentTeam(Team team);

    /**
     * Gets current team.
     *
     * @return current team
     */
    Team getCurrentTeam();

    /**
     * Gets AppStart data from cache
     * @return app start data
     */
    AppStart getAppStart();

    /**
     * Sets app start data to cache
     * @param appStart - app start data
     */
    void setAppStart(AppStart appStart);

    /**
     * Indicator of location warning shown flag
     *
     * @return is location warning alert shown
     */
    boolean isLocationAlertShown();

    /**
     * Location warning shown flag setter.
     *
     * @param isLocationAlertShown is location warning alert shown
     */
    void setLocationAlertShown(boolean isLocationAlertShown);

    /**
     * Gets is fan pic page tutorial viewed flag
     *
     * @return is fan pic page tutorial viewed flag
     */
    boolean isFanPicTutorialShown();

    /**
     * Sets is fan pic page tutorial viewed flag
     *
     * @param fanPicsPageTutorialViewed is fan pic page tutorial viewed flag
     */
    void setFanPicTutorialShown(boolean fanPicsPageTutorialViewed);

    /**
     * Saves check in user information to shared preferences.
     * @param checkInInfo - info about user check in.
     */
    void setEventOnCheckIn(final CheckInInfo checkInInfo);

    /**
     * Gets check in information by event uid.
     *
     * @return - {@link CheckInInfo}
     */
    CheckInInfo getCheckInInfoForEvent(final String eventId);

    /**
     * Clears all check in information.
     */
    void clearCheckInInfos();

    /**
     * Read and save pair for a beacon's trigger record. It is kept alongside the other stored
     * preferences.
     */
    BeaconTriggeredInfo getBeaconTriggerredInfo(Beacon beacon);

    void saveBeaconTrigerredInfo(BeaconTriggeredInfo triggeredInfo);

    /**
     * Token for the Intrasonics service, stored as a string.
     */
    String getIntrasonicsJsonToken();

    void saveIntrasonicsJsonToken(String intrasonicsJsonToken);

    /**
     * ApiManager.setLiveScoreNotificationsEnabled sends this id. Check-in, analytics and beacon
     * requests instead use IApplicationStateManager.getUniqueId().
     */
    String getUniqueId();

    /**
     * Local copy of the live score setting. ApiManager only sends the setting to the server and
     * never writes this value.
     */
    boolean getIsLiveScoreNotificationsEnabled();

    void saveLiveScoreNotificationsEnabled(boolean isLiveScoreNotificationsEnabled);
}
