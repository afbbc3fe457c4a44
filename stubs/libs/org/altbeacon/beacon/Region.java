/*
 * Stand-in for the AltBeacon Android Beacon Library (Bluetooth beacons): a region, the set of
 * beacons whose identifiers equal the region's; a null identifier matches any value. As in the
 * library, a region is known by its unique id alone.
 */
package org.altbeacon.beacon;

public class Region {

    private final String uniqueId;
    private final Identifier[] identifiers;

    public Region(String uniqueId, Identifier id1, Identifier id2, Identifier id3) {
        this.uniqueId = uniqueId;
        this.identifiers = new Identifier[]{id1, id2, id3};
    }

    boolean matches(Beacon beacon) {
        for (int i = 0; i < identifiers.length; i++) {
            if (identifiers[i] != null && !identifiers[i].equals(beacon.identifiers[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return uniqueId + " id1: " + identifiers[0] + " id2: " + identifiers[1] + " id3: " + identifiers[2];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Region && uniqueId.equals(((Region) other).uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }
}
