/*
 * Stand-in for the AltBeacon Android Beacon Library (Bluetooth beacons): receives the beacons
 * sighted in a region that is being ranged.
 */
package org.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier {

    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
