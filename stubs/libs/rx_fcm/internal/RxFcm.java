/*
 * Stand-in for the RxFcm push messaging library: registers the app's receivers, keeps the
 * device's push token (made here, kept in the app's preferences) and hands arriving messages and
 * refreshed tokens to the receivers. There is no push service here: a run makes a message arrive
 * with messageArrived and has the token refreshed with refreshToken, the two entry points.
 */
package rx_fcm.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

import rx.Observable;
import rx_fcm.FcmReceiverData;
import rx_fcm.FcmReceiverUIBackground;
import rx_fcm.FcmRefreshTokenReceiver;
import rx_fcm.Message;

public enum RxFcm {
    Notifications;

    private static final String TOKEN_KEY = "token";

    private Application application;
    private Class<? extends FcmReceiverData> dataReceiverClass;
    private Class<? extends FcmReceiverUIBackground> uiBackgroundReceiverClass;
    private Class<? extends FcmRefreshTokenReceiver> refreshTokenReceiverClass;
    private int startedActivities;

    private final Application.ActivityLifecycleCallbacks foregroundCounter = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityStarted(Activity activity) { startedActivities++; }
        @Override public void onActivityStopped(Activity activity) { startedActivities--; }
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };

    public synchronized void init(Application application,
                                  Class<? extends FcmReceiverData> dataReceiverClass,
                                  Class<? extends FcmReceiverUIBackground> uiBackgroundReceiverClass) {
        if (this.application != application) {
            if (this.application != null) {
                this.application.unregisterActivityLifecycleCallbacks(foregroundCounter);
            }
            this.application = application;
            startedActivities = 0;
            application.registerActivityLifecycleCallbacks(foregroundCounter);
        }
        this.dataReceiverClass = dataReceiverClass;
        this.uiBackgroundReceiverClass = uiBackgroundReceiverClass;
    }

    public synchronized void onRefreshToken(Class<? extends FcmRefreshTokenReceiver> receiverClass) {
        this.refreshTokenReceiverClass = receiverClass;
    }

    /** The device's token, made on first use. */
    public Observable<String> currentToken() {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                String token = preferences().getString(TOKEN_KEY, null);
                return token != null ? token : newToken();
            }
        });
    }

    /**
     * Entry point: a push message with this data arrives from the sender. The data receiver gets
     * it, then, while no activity of the app is started, the UI background receiver.
     */
    public void messageArrived(String from, Bundle data) {
        Message message;
        FcmReceiverData dataReceiver;
        FcmReceiverUIBackground uiBackgroundReceiver = null;
        synchronized (this) {
            message = new Message(from, data, null, application);
            dataReceiver = newInstance(dataReceiverClass);
            if (startedActivities == 0) {
                uiBackgroundReceiver = newInstance(uiBackgroundReceiverClass);
            }
        }
        if (dataReceiver != null) {
            dataReceiver.onNotification(message);
        }
        if (uiBackgroundReceiver != null) {
            uiBackgroundReceiver.onNotification(message);
        }
    }

    /**
     * Entry point: the push service gives the device a new token, which the refresh token
     * receiver gets. Returns the new token.
     */
    public String refreshToken() {
        String token;
        FcmRefreshTokenReceiver receiver;
        synchronized (this) {
            token = newToken();
            receiver = newInstance(refreshTokenReceiverClass);
        }
        if (receiver != null) {
            receiver.onTokenReceive(token);
        }
        return token;
    }

    private String newToken() {
        String token = UUID.randomUUID().toString();
        preferences().edit().putString(TOKEN_KEY, token).apply();
        return token;
    }

    private SharedPreferences preferences() {
        if (application == null) {
            throw new IllegalStateException("Call RxFcm.Notifications.init first");
        }
        return application.getSharedPreferences("rx_fcm", Context.MODE_PRIVATE);
    }

    private static <T> T newInstance(Class<? extends T> receiverClass) {
        if (receiverClass == null) {
            return null;
        }
        try {
            return receiverClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(receiverClass + " needs a public no-argument constructor", e);
        }
    }
}
