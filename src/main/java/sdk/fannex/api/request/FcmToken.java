/*
 * Pairs the device's push token with its device id, as the body sendTokenFcm posts.
 */
package sdk.fannex.api.request;

/**
 * The device's push token.
 */
public class FcmToken {
    private final String token;
    private final String deviceId;

    public FcmToken(String token, String deviceId) {
        this.token = token;
        this.deviceId = deviceId;
    }
}
