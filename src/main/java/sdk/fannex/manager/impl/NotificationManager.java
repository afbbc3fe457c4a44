/*
 * Connects the SDK to push messaging through RxFcm. registerDevice initializes it with the data
 * and background-UI receiver classes, refreshToken hooks in the token refresh receiver, and
 * getDeviceId exposes the current token as an Observable.
 */
package sdk.fannex.manager.impl;

import android.app.Application;
import android.util.Log;

import rx.Observable;

import rx_fcm.internal.RxFcm;

import sdk.fannex.manager.INotificationManager;
import sdk.fannex.notification.AppFcmReceiverData;
import sdk.fannex.notification.AppFcmReceiverUIBackground;
import sdk.fannex.notification.RefreshTokenReceiver;

public class NotificationManager implements INotificationManager {

    private final Application application;

    public NotificationManager(Application application){
        this.application = application;
    }

    @Override
    public void registerDevice() {
        RxFcm.Notifications.init(application, AppFcmReceiverData.class, AppFcmReceiverUIBackground.class);
        Log.d("","");
    }

    @Override
    public Observable<Void> refreshToken() {
        // The receiver is registered only when the result is subscribed, and the stream then emits
        // a single null item.
        return Observable.just(null)
                .doOnNext( v -> RxFcm.Notifications.onRefreshToken(RefreshTokenReceiver.class))
                .flatMap( v -> Observable.just(null));
    }

    @Override
    public Observable<String> getDeviceId(){
        return RxFcm.Notifications.currentToken();
    }
}
