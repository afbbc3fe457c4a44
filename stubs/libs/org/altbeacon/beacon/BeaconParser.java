/*
 * Stand-in for the AltBeacon Android Beacon Library (Bluetooth beacons): the layout of a beacon
 * advertisement. There is no radio here, so no advertisement bytes reach a parser: sightings
 * arrive already decoded through BeaconManager.beaconsSighted, and the parser only keeps the
 * layout the caller gave it.
 */
package org.altbeacon.beacon;

public class BeaconParser {

    private String layout;

    public BeaconParser setBeaconLayout(String layout) {
        this.layout = layout;
        return this;
    }
}
