/*
 * Stand-in for the RxFcm push messaging library: the app's receiver for a push message that
 * arrives while the app's UI is in the background (none of its activities started). The class
 * registered with RxFcm.Notifications.init is made with its public no-argument constructor for
 * each such message, after the data receiver has had it.
 */
package rx_fcm;

public interface FcmReceiverUIBackground {

    void onNotification(Message message);
}
