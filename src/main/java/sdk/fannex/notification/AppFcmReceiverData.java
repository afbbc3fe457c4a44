package sdk.fannex.notification;

import rx_fcm.FcmReceiverData;
import rx_fcm.Message;

import sdk.fannex.Fannex;

/**
 * Gets every push message that arrives, with the app in the foreground or not, and turns it into
 * a notification (Notification.create shows only messages with fnx=1).
 */
public class AppFcmReceiverData implements FcmReceiverData {

    @Override
    public void onNotification(Message message) {
        Notification.create(Fannex.getFannex().getApplicationContext(), message);
    }
}
