/*
 * Stand-in for the RxFcm push messaging library: one push message. Its data travels as a Bundle
 * (payload()); the sender ("from"), the target and the application are accepted as senders give
 * them, and nothing here reads them.
 */
package rx_fcm;

import android.app.Application;
import android.os.Bundle;

public class Message {

    private final Bundle payload;

    public Message(String from, Bundle payload, String target, Application application) {
        this.payload = payload;
    }

    public Bundle payload() {
        return payload;
    }
}
