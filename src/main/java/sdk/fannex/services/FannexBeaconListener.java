/*
 * A plain started service that ranges beacons and hands each one to BeaconsManager, like
 * FannexBeaconJobService but with no foreground notification and no job callbacks. Each start
 * command configures the shared BeaconManager and binds to it. onBeaconServiceConnect then
 * registers the forwarding notifier and ranges the first cached beacon's region plus a fixed one,
 * and onDestroy unbinds and removes all notifiers.
 */
package sdk.fannex.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

import sdk.fannex.Fannex;
import sdk.fannex.manager.impl.AppCacheManager;
import sdk.fannex.manager.impl.BeaconsManager;

public class FannexBeaconListener extends Service implements BeaconConsumer {

    public static final String TAG = "FannexBeaconListener";

    private BeaconManager beaconManager;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        beaconManager = BeaconManager.getInstanceForApplication(this.getApplication());

        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24")
        );
        // Binding completes asynchronously in onBeaconServiceConnect, which reads beaconManager,
        // so the field has to be set before this call.
        beaconManager.bind(this);

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onBeaconServiceConnect() {
        beaconManager.addRangeNotifier(new RangeNotifier() {
            @Override public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                // The check keeps iterator().next() from throwing on an empty collection.
                if (beacons.size() > 0) {
                    Log.i("BeaconManager", "The first beacon I see is about "
                            + beacons.iterator().next().getDistance()
                            + " meters away.");
                    for (Beacon beacon :beacons) {
                        ((BeaconsManager) Fannex.getFannex().getAppComponent().provideIBeaconsManager()).handleBeaconDiscovered(beacon);
                    }
                }
            }
        });

        try {
            AppCacheManager cacheManager = (AppCacheManager) Fannex.getFannex().getAppComponent().provideIAppCacheManager();
            // The cached region is ranged only when at least one beacon is cached; null second and
            // third identifiers match any values.
            if(cacheManager != null && cacheManager.getBeacons() != null && !cacheManager.getBeacons().isEmpty()) {
                String beaconId = cacheManager.getBeacons().get(0).getBeaconId();
                beaconManager.startRangingBeaconsInRegion(new org.altbeacon.beacon.Region("myRangingUniqueId", Identifier.parse(beaconId), null, null));
            }

            // Also ranges a fixed UUID region, under its own unique id: a region ranged under an id
            // already in use replaces that region.
            beaconManager.startRangingBeaconsInRegion(new org.altbeacon.beacon.Region("myFixedRangingUniqueId",
                    Identifier.parse("bcafe739-4dc3-4aba-aae7-eb613c9314ed"), null, null));
        }catch (RemoteException | RuntimeException ex){
            // A malformed cached id makes Identifier.parse throw before the fixed region starts,
            // so in that case neither region is ranged.
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // beaconManager is null if onStartCommand never ran.
        if(beaconManager != null) {
            beaconManager.unbind(this);
            beaconManager.removeAllRangeNotifiers();
        }
        super.onDestroy();
    }

}
