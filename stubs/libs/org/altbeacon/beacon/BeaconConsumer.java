/*
 * Stand-in for the AltBeacon Android Beacon Library (Bluetooth beacons): a component that binds
 * to the BeaconManager; it is told when the binding is made.
 */
package org.altbeacon.beacon;

public interface BeaconConsumer {

    void onBeaconServiceConnect();
}
