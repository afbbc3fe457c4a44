package sdk.fannex.notification;

import android.util.Log;

import rx.schedulers.Schedulers;
import rx_fcm.FcmRefreshTokenReceiver;

import sdk.fannex.Fannex;

/**
 * Sends the device's refreshed push token to the server for the current team (nothing is sent
 * while no team is chosen).
 */
public class RefreshTokenReceiver implements FcmRefreshTokenReceiver {

    private static final String TAG = "RefreshTokenReceiver";

    @Override
    public void onTokenReceive(String token) {
        Fannex.getFannex().getAppComponent().provideApiManager()
                .sendTokenFcm(token)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> Log.d(TAG, "Token sent"), Throwable::printStackTrace);
    }
}
