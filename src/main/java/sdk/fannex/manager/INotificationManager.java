package sdk.fannex.manager;

import rx.Observable;

/**
 * Push messaging: registering the device and its token.
 */
public interface INotificationManager {

    /**
     * Registers the device for push messages.
     */
    void registerDevice();

    /**
     * Emits once after registering for token refreshes.
     */
    Observable<Void> refreshToken();

    /**
     * The device's current push token.
     */
    Observable<String> getDeviceId();
}
