package sdk.fannex.api.request;

/**
 * A stats event: on which page what action happened (adId names the ad, if any), for the device
 * and session.
 */
public class AnalyticsRequest {
    private final String deviceId;
    private final String sessionId;
    private final String adId;
    private final String pageName;
    private final String actionName;

    public AnalyticsRequest(String deviceId, String sessionId, String adId, String pageName, String actionName) {
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.adId = adId;
        this.pageName = pageName;
        this.actionName = actionName;
    }
}
