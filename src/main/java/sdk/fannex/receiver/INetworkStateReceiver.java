package sdk.fannex.receiver;

import android.content.Context;

/**
 * Watches connectivity: answers whether the device is online and tells each listener on every
 * connectivity change.
 */
public interface INetworkStateReceiver {

    boolean isConnected(Context context);

    void addListener(NetworkStateReceiverListener listener);

    void removeListener(NetworkStateReceiverListener listener);

    interface NetworkStateReceiverListener {

        void networkAvailable();

        void networkUnavailable();
    }
}
