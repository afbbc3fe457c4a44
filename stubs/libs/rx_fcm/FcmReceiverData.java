/*
 * Stand-in for the RxFcm push messaging library: the app's receiver for the data of every push
 * message that arrives. The class registered with RxFcm.Notifications.init is made with its
 * public no-argument constructor for each message.
 */
package rx_fcm;

public interface FcmReceiverData {

    void onNotification(Message message);
}
