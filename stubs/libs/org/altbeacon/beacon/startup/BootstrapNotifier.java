/*
 * Stand-in for the AltBeacon Android Beacon Library (Bluetooth beacons): what a RegionBootstrap
 * tells about its region, and the context whose BeaconManager monitors it.
 */
package org.altbeacon.beacon.startup;

import android.content.Context;

import org.altbeacon.beacon.Region;

public interface BootstrapNotifier {

    Context getApplicationContext();

    void didEnterRegion(Region region);

    void didExitRegion(Region region);

    void didDetermineStateForRegion(int state, Region region);
}
