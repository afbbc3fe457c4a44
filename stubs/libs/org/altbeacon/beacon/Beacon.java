/*
 * Stand-in for the AltBeacon Android Beacon Library (Bluetooth beacons): a sighted beacon with
 * the three identifiers of the iBeacon layout (UUID, major, minor) and its distance. There is no
 * radio here: a run makes these and plays them through BeaconManager.beaconsSighted.
 */
package org.altbeacon.beacon;

public class Beacon {

    final Identifier[] identifiers;
    private final double distance;

    public Beacon(Identifier id1, Identifier id2, Identifier id3, double distanceMeters) {
        this.identifiers = new Identifier[]{id1, id2, id3};
        this.distance = distanceMeters;
    }

    public Identifier getId2() {
        return identifiers[1];
    }

    public Identifier getId3() {
        return identifiers[2];
    }

    /** Distance in metres. */
    public double getDistance() {
        return distance;
    }
}
