/*
 * Stores the SDK's settings and cached entities in one private SharedPreferences file, whose file
 * name and keys all come from string resources. Entities are kept as Gson JSON strings and read
 * back through two null-tolerant helpers, one for plain classes and one for generic list types.
 * Writes use apply, so they update memory at once and reach disk asynchronously. The team and the
 * app start data are linked: setting a team drops the cached app start, and getAppStart returns
 * data only for the current team. Check-ins are kept as one JSON list, and beacon trigger info has
 * one key per beacon.
 */
package sdk.fannex.manager.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import sdk.fannex.R;
import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.appstart.CheckInInfo;
import sdk.fannex.entity.beacons.Beacon;
import sdk.fannex.entity.beacons.BeaconTriggeredInfo;
import sdk.fannex.entity.team.Team;
import sdk.fannex.manager.IPreferenceManager;

public class PreferenceManager implements IPreferenceManager {

    /**
     * One serializer is shared by every entity read and write, so all stored JSON follows its
     * configuration.
     */
    private final Gson gson;
    private final SharedPreferences sharedPreferences;

    private final String accessTokenKey;
    private final String checkInInfoKey;

    private final String currentTeamKey;
    private final String appStartKey;

    private final String sessionIdKey;
    private final String intrasonicsTokenKey;

    private final String beaconTriggeredInfoKey;

    private final String liveScoreNotificationEnabledKey;

    private final String locationServiceAlertShownKey;

    private final String fanPicTutorialShownKey;

    private final String multiTeamSupportKey;

    /**
     * All keys are resolved from resources once, here, and reused for every read and write.
     */
    public PreferenceManager(Context appContext, Gson gson) {
        this.gson = gson;
        this.sharedPreferences = appContext
                .getSharedPreferences(appContext.getString(R.string.fannex_preferences_name), Context.MODE_PRIVATE);
        accessTokenKey = appContext.getString(R.string.fannex_access_token_key);
        currentTeamKey = appContext.getString(R.string.fannex_current_team_key);
        sessionIdKey = appContext.getString(R.string.fannex_session_id_key);
        appStartKey = appContext.getString(R.string.fannex_app_start_key);
        multiTeamSupportKey = appContext.getString(R.string.fannex_multi_team_support_key);
        checkInInfoKey = appContext.getString(R.string.fannex_checkInInfo_key);
        intrasonicsTokenKey = appContext.getString(R.string.fannex_intrasonics_token_key);
        beaconTriggeredInfoKey = appContext.getString(R.string.fannex_beacon_triggered_info_key);
        liveScoreNotificationEnabledKey = appContext.getString(R.string.fannex_live_score_notification_enabled_key);
        locationServiceAlertShownKey = appContext.getString(R.string.fannex_location_service_alert_shown);
        fanPicTutorialShownKey = appContext.getString(R.string.fannex_fanpic_tutorial_shown);
    }

    @Override
    public String getToken() {
        return sharedPreferences.getString(accessTokenKey, null);
    }

    @Override
    public void setToken(String token) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(accessTokenKey, token);
        editor.apply();
    }

    @Override
    public Team getCurrentTeam() {
        String teamJsonString = sharedPreferences.getString(currentTeamKey, null);
        return fromJsonToEntity(teamJsonString, Team.class);
    }

    @Override
    public void setCurrentTeam(Team team) {
        String jsonTeam = entityToJson(team);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(currentTeamKey, jsonTeam);
        // Changing team removes the cached app start in the same edit, because that data belongs
        // to the previous team.
        editor.remove(appStartKey);
        editor.apply();
    }

    @Override
    public boolean isMultiTeamSupport() {
        // Defaults to false when the value has never been saved.
        return sharedPreferences.getBoolean(multiTeamSupportKey, false);
    }

    @Override
    public void setMultiTeamSupport(boolean isMultiTeamSupport) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(multiTeamSupportKey, isMultiTeamSupport);
        editor.apply();
    }

    @Override
    public String getUniqueId() {
        // On the first call a random UUID is created and persisted. Later calls return the same id
        // until the preferences are cleared.
        String id = sharedPreferences.getString(sessionIdKey, null);

        if (id == null) {
            id = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(sessionIdKey, id);
            editor.apply();
        }

        return id;
    }

    @Override
    public AppStart getAppStart() {
        String jsonAppStart = sharedPreferences.getString(appStartKey, null);

        AppStart appStart = fromJsonToEntity(jsonAppStart, AppStart.class);

        Team currentTeam = getCurrentTeam();

        // A stored app start whose uid differs from the current team's uid is treated as absent,
        // and null is returned.
        if (appStart != null && currentTeam.getUid().equals(appStart.getUid())) {
            return appStart;
        }

        return null;
    }

    @Override
    public void setAppStart(AppStart appStart) {
        String json = entityToJson(appStart);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(appStartKey, json);
        editor.apply();
    }

    @Override
    public CheckInInfo getCheckInInfoForEvent(String eventId) {
        // A TypeToken is needed because Gson cannot recover the element type of a generic List
        // from a plain Class.
        Type type = new TypeToken<List<CheckInInfo>>() {}.getType();
        List<CheckInInfo> checkInInfoList = fromJsonToEntity(sharedPreferences.getString(checkInInfoKey, null), type);

        if (checkInInfoList != null && !checkInInfoList.isEmpty()) {
            // Returns the first stored check-in whose event id equals the argument. It returns
            // null when nothing is stored, the list is empty or no entry matches.
            Optional<CheckInInfo> checkInInfoOptional = Stream.of(checkInInfoList)
                    .filter(f -> f.getEventID().equals(eventId))
                    .findFirst();
            if (checkInInfoOptional.isPresent()) {
                return checkInInfoOptional.get();
            }
        }

        return null;
    }

    @Override
    public void clearCheckInInfos() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(checkInInfoKey);
        editor.apply();
    }

    @Override
    public void setCountTeamSupport(int countTeamSupport) {
    }

    @Override
    public void setEventOnCheckIn(CheckInInfo checkInInfo) {
        // An entry equal to the new one, by CheckInInfo equality, is removed before the append.
        // Re-saving a check-in therefore leaves one copy, now at the end of the list.
        List<CheckInInfo> checkInInfoList = getCheckInInfoList();
        if (checkInInfoList == null) {
            checkInInfoList = new ArrayList<>();
        }

        if (checkInInfoList.contains(checkInInfo)) {
            checkInInfoList.remove(checkInInfo);
        }

        checkInInfoList.add(checkInInfo);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The whole list is serialized and rewritten under a single key on each call.
        editor.putString(checkInInfoKey, entityToJson(checkInInfoList));
        editor.apply();
    }

    @Override
    public void saveIntrasonicsJsonToken(String token) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(intrasonicsTokenKey, token);
        editor.apply();
    }

    @Override
    public String getIntrasonicsJsonToken() {
        return sharedPreferences.getString(intrasonicsTokenKey, null);
    }

    @Override
    public void saveBeaconTrigerredInfo(BeaconTriggeredInfo beaconTriggeredInfo) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is the base key followed by the beacon's unique ID, so each beacon's trigger
        // info is stored and read independently.
        editor.putString(beaconTriggeredInfoKey + beaconTriggeredInfo.getBeacon().getUniqID(), entityToJson(beaconTriggeredInfo));
        editor.apply();
    }

    @Override
    public BeaconTriggeredInfo getBeaconTriggerredInfo(Beacon beacon) {
        return fromJsonToEntity(sharedPreferences.getString(beaconTriggeredInfoKey + beacon.getUniqID(), null), BeaconTriggeredInfo.class);
    }

    @Override
    public void saveLiveScoreNotificationsEnabled(boolean isEnabled) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(liveScoreNotificationEnabledKey, isEnabled);
        editor.apply();
    }

    @Override
    public boolean getIsLiveScoreNotificationsEnabled() {
        // Live score notifications count as enabled until the user turns them off.
        return sharedPreferences.getBoolean(liveScoreNotificationEnabledKey, true);
    }

    @Override
    public boolean isLocationAlertShown() {
        return sharedPreferences.getBoolean(locationServiceAlertShownKey, false);
    }

    @Override
    public boolean isFanPicTutorialShown() {
        return sharedPreferences.getBoolean(fanPicTutorialShownKey, false);
    }

    @Override
    public void setFanPicTutorialShown(boolean isShown) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(fanPicTutorialShownKey, isShown);
        editor.apply();
    }

    @Override
    public void setLocationAlertShown(boolean isShown) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(locationServiceAlertShownKey, isShown);
        editor.apply();
    }

    private List<CheckInInfo> getCheckInInfoList() {
        Type type = new TypeToken<List<CheckInInfo>>() {}.getType();
        return fromJsonToEntity(sharedPreferences.getString(checkInInfoKey, null), type);
    }

    /**
     * Serializes any entity or list into the JSON string that is stored.
     */
    private <T> String entityToJson(T entity) {
        return gson.toJson(entity);
    }

    private <T> T fromJsonToEntity(String json, Class<T> classT) {
        // A missing key, read as null, maps straight to null without calling Gson.
        if (json == null) return null;

        return gson.fromJson(json, classT);
    }

    private <T> T fromJsonToEntity(String json, Type type) {
        // Same as the Class overload but for generic types such as the check-in list.
        if (json == null) return null;

        return gson.fromJson(json, type);
    }
}
