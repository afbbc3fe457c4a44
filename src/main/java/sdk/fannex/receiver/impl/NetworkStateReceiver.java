/*
 * Tracks connectivity from connectivity-change broadcasts and passes each result to registered
 * listeners. The static registerReceiver registers a given receiver for that action. Each
 * broadcast then recomputes connected through isConnected and calls networkAvailable or
 * networkUnavailable on every listener.
 */
package sdk.fannex.receiver.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import sdk.fannex.receiver.INetworkStateReceiver;

public class NetworkStateReceiver extends BroadcastReceiver implements INetworkStateReceiver {

    private boolean connected = true;
    /**
     * A plain list without synchronization that keeps duplicates, so a listener added twice is
     * called twice and removeListener drops only one occurrence.
     */
    private List<NetworkStateReceiverListener> listenerList = new ArrayList<>();

    public NetworkStateReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        connected = isConnected(context);
        notifyStateToAll();
    }

    public static void registerReceiver(BroadcastReceiver broadcastReceiver, Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void notifyStateToAll() {
        for (NetworkStateReceiverListener listener: listenerList)
            notifyState(listener);
    }

    private void notifyState(NetworkStateReceiverListener listener) {
        // addListener accepts null, and such entries are skipped here.
        if(listener == null) return;

        if (connected)
            listener.networkAvailable();
        else
            listener.networkUnavailable();

    }

    @Override
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; when there is no active network
        // the result is false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void addListener(NetworkStateReceiverListener listener) {
        listenerList.add(listener);
    }

    @Override
    public void removeListener(NetworkStateReceiverListener listener) {
        listenerList.remove(listener);
    }
}
