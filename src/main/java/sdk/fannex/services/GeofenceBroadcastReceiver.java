/*
 * Starts beacon scanning when the device enters a geofence and stops it on exit. onReceive ignores
 * intents without ACTION_GEOFENCE and logs and drops errored geofencing events. It then uses
 * isMyServiceRunning to start FannexBeaconJobService as a foreground service on enter, only if it
 * is absent, and to stop it on exit, only if it is present. produceNotification builds a
 * push-shaped bundle and posts it through Notification.create.
 */
package sdk.fannex.services;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;

import rx_fcm.Message;

import sdk.fannex.Fannex;
import sdk.fannex.notification.Notification;

public class GeofenceBroadcastReceiver extends BroadcastReceiver{
    private static final String TAG = "GeofenceBroadcastReceiv";
    public static final String ACTION_GEOFENCE = "ACTION_GEOFENCE";
    public static final int JOB_NUMBER = 44844;
    private ComponentName serviceName;
    private Intent seviceIntent;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any other action returns here, before the geofencing event is parsed.
        if(!ACTION_GEOFENCE.equals(intent.getAction())) return;

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // An errored event carries no usable transition, so its status code is logged as text and
        // the broadcast is dropped.
        if (geofencingEvent.hasError()) {
            String errorMessage = GeofenceStatusCodes
                    .getStatusCodeString(geofencingEvent.getErrorCode());
            Log.e(TAG, errorMessage);
            return;
        }

        // Get the transition type.
        int geofenceTransition = geofencingEvent.getGeofenceTransition();

        // Test that the reported transition was of interest.
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            Log.d("Beacons","GeofenceBroadcastReceiver: onReceive - GEOFENCE_TRANSITION_ENTER");
            // The running check avoids a second start request; the service calls startForeground
            // in onCreate, as startForegroundService requires.
            if(!isMyServiceRunning(FannexBeaconJobService.class,context)) {
                Log.d("Beacons","GeofenceBroadcastReceiver: startServiceForeground()");
                context.startForegroundService(new Intent(context.getApplicationContext(), FannexBeaconJobService.class));
            }
        } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            Log.d("Beacons","GeofenceBroadcastReceiver: onReceive - GEOFENCE_TRANSITION_EXIT");
            if(isMyServiceRunning(FannexBeaconJobService.class,context)) {
                boolean result = stopCurrentService(FannexBeaconJobService.class, context);
                Log.d("Beacons","GeofenceBroadcastReceiver: stopService()");
                if(result) Log.d("Beacons","GeofenceBroadcastReceiver: service stopped");
            }
        }
    }

    private void produceNotification(int entry, String message) {
        // The fields mirror a push payload so that Notification.create accepts it: "fnx" is "1" so
        // it posts, the empty actionType falls to the dashboard route, "id" doubles as
        // notification id and request code, and "sound" becomes "true".
        Bundle bundle = new Bundle();
        Boolean sound = true;
        bundle.putString("text", message);
        bundle.putString("actionType", "");
        bundle.putString("actionValue", "");
        bundle.putString("actionUrl", "");
        bundle.putString("fnx", "1");
        bundle.putString("id", String.valueOf(entry));
        // The current team's uid becomes the PushInfo's client.
        bundle.putString("client", Fannex.getFannex().getAppComponent().providePreferenceManager().getCurrentTeam().getUid());
        bundle.putString("sound", String.valueOf(sound));
        Message pushMessage = new Message("beaconService", bundle, "Notification",(Application) Fannex.getFannex().getApplicationContext());
        Notification.create(Fannex.getFannex().getApplicationContext(), pushMessage);
    }

    /**
     * Compares by class name against this app's running services. GeofenceTransitionsIntentService
     * uses it too.
     */
    static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry; from Android 8.0 this list holds only the
        // caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches on the fully qualified class name, so only that exact class counts.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service already", "running");
                return true;
            }
        }
        Log.i("Service not", "running");
        return false;
    }

    private boolean stopCurrentService(Class<?> serviceClass, Context context) {
        // stopService returns true only when a matching service was running and has been stopped.
        boolean result = context.stopService(new Intent(context, FannexBeaconJobService.class));
        if (result) {
            Log.i(TAG, "Service stopped");
        } else {
            Log.i("Service not", "running");
        }
        return result;
    }
}
