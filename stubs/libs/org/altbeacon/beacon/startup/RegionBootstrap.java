/*
 * Stand-in for the AltBeacon Android Beacon Library (Bluetooth beacons): monitors one region in
 * the background from creation until disable(), telling its notifier when the region is entered
 * (see BeaconManager.beaconsSighted).
 */
package org.altbeacon.beacon.startup;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;

public class RegionBootstrap {

    private final BeaconManager beaconManager;
    private final Region region;

    public RegionBootstrap(BootstrapNotifier notifier, Region region) {
        this.beaconManager = BeaconManager.getInstanceForApplication(notifier.getApplicationContext());
        this.region = region;
        beaconManager.startMonitoring(region, notifier);
    }

    public void disable() {
        beaconManager.stopMonitoring(region);
    }
}
