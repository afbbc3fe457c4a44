package sdk.fannex.api.request;

/**
 * A click on a sponsor's ad: which sponsor and ad, on which feature and page, and where on it.
 */
public class SponsorRequest {
    private final String deviceId;
    private final String sessionId;
    private final String sponsorId;
    private final String adId;
    private final String featureCode;
    private final String pageName;
    private final String xLocation;
    private final String yLocation;

    public SponsorRequest(String deviceId, String sessionId, String sponsorId, String adId, String featureCode,
                          String pageName, String xLocation, String yLocation) {
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.sponsorId = sponsorId;
        this.adId = adId;
        this.featureCode = featureCode;
        this.pageName = pageName;
        this.xLocation = xLocation;
        this.yLocation = yLocation;
    }
}
