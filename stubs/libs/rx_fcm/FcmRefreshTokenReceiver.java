/*
 * Stand-in for the RxFcm push messaging library: the app's receiver for the device's new push
 * token. The class registered with RxFcm.Notifications.onRefreshToken is made with its public
 * no-argument constructor each time the token is refreshed.
 */
package rx_fcm;

public interface FcmRefreshTokenReceiver {

    void onTokenReceive(String token);
}
