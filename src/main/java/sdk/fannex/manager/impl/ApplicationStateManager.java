/*
 * Holds request context for the session: a session id, the unique id and the last known
 * coordinates, each filled lazily or by a location fetch. update clears them and, when location
 * support has been switched on through locationSupport, requests coarse-location permission and
 * copies the network provider's last known location into latitude and longitude. That copy happens
 * in the permission callback, so the coordinates may still be null right after update returns.
 */
package sdk.fannex.manager.impl;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.Date;
import java.util.Locale;

import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.IPreferenceManager;

public class ApplicationStateManager implements IApplicationStateManager {

    private final IPreferenceManager preferenceManager;
    private final LocationManager locationManager;

    private Context context;
    private String sessionId;
    private String uniqueId;
    private Double latitude;
    private Double longitude;
    /**
     * Defaults to false, so update fetches no location until locationSupport(true) has been
     * called.
     */
    private boolean isLocationSupported;

    public ApplicationStateManager(Context context, IPreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.context = context;
    }

    @Override
    public void update() {
        sessionId = null;
        uniqueId = null;
        latitude = null;
        longitude = null;
        fetchLocation();
    }

    @Override
    public String getSessionId() {

        if (sessionId == null) {
            Date date = new Date();
            // Unique id, an underscore and the current time in milliseconds, so id "uid" at time
            // 12345 gives "uid_12345"; Locale.ENGLISH keeps the digits ASCII.
            sessionId = getUniqueId() + String.format(Locale.ENGLISH, "_%d", date.getTime());
        }

        return sessionId;
    }

    @Override
    public String getUniqueId() {

        if (uniqueId == null) {
            // Read from preferences once and reused until update clears it.
            uniqueId = preferenceManager.getUniqueId();
        }

        return uniqueId;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public boolean isLocationReceived() {
        // Both coordinates must be set; they are assigned together in the location callback.
        return !(longitude == null || latitude == null);
    }

    @Override
    public void locationSupport(boolean locationSupported) {
        this.isLocationSupported = locationSupported;
        // Switching support off drops any coordinates already received.
        if (!locationSupported) {
            this.longitude = null;
            this.latitude = null;
        }
    }

    @Override
    public boolean isLocationSupported() {
        return isLocationSupported;
    }

    private void fetchLocation() {

        if (isLocationSupported()) {


            RxPermissions.getInstance(context)
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(result -> {
                                // If permission is denied or there is no last known location, the
                                // coordinates stay null because update cleared them.
                                if (result) {
                                    Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                    if (location != null) {
                                        longitude = location.getLongitude();
                                        latitude = location.getLatitude();
                                    }
                                }
                            },
                            throwable -> {
                                throwable.printStackTrace();
                            });
        }

    }

    @Override
    public String getVersion() {
        return "3.0.3";
    }
}
