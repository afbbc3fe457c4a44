package sdk.fannex.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;

/**
 * The geofence path below API 26, where Fannex gives Play services a PendingIntent for this
 * service: as GeofenceBroadcastReceiver does from API 26, an enter starts the beacon service and an
 * exit stops it. Below API 26 that service is FannexBeaconListener, the one Fannex checks, starts
 * and stops there.
 */
public class GeofenceTransitionsIntentService extends IntentService {

    private static final String TAG = "GeofenceTransitionsIS";

    public GeofenceTransitionsIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (geofencingEvent.hasError()) {
            Log.e(TAG, GeofenceStatusCodes.getStatusCodeString(geofencingEvent.getErrorCode()));
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        Intent listenerIntent = new Intent(getApplicationContext(), FannexBeaconListener.class);
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            if (!GeofenceBroadcastReceiver.isMyServiceRunning(FannexBeaconListener.class, this)) {
                startService(listenerIntent);
            }
        } else if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            stopService(listenerIntent);
        }
    }
}
