package sdk.fannex.api.request;

/**
 * The app start request: the app's version, build and platform, and the device's location (null
 * when unknown).
 */
public class AppStartRequest {
    private final String version;
    private final String build;
    private final String devicePlatform;
    private final Double latitude;
    private final Double longitude;

    public AppStartRequest(String version, String build, String devicePlatform, Double latitude, Double longitude) {
        this.version = version;
        this.build = build;
        this.devicePlatform = devicePlatform;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
