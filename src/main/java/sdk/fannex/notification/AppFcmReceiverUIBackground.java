package sdk.fannex.notification;

import rx_fcm.FcmReceiverUIBackground;
import rx_fcm.Message;

/**
 * Gets a push message that arrives while the app's UI is in the background, after
 * AppFcmReceiverData has already turned it into a notification, so there is nothing left to do.
 */
public class AppFcmReceiverUIBackground implements FcmReceiverUIBackground {

    @Override
    public void onNotification(Message message) {
    }
}
