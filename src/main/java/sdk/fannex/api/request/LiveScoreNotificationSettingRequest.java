package sdk.fannex.api.request;

/**
 * The live score notifications switch, as "true" or "false".
 */
public class LiveScoreNotificationSettingRequest {
    private final String enabled;

    public LiveScoreNotificationSettingRequest(String enabled) {
        this.enabled = enabled;
    }
}
