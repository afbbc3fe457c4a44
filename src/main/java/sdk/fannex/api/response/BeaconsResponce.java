/*
 * Wraps the beacon list getBeacons returns; beacons stays null if the reply omits it.
 */
package sdk.fannex.api.response;

import java.util.List;

import sdk.fannex.entity.beacons.Beacon;

/**
 * The team's beacons.
 */
public class BeaconsResponce {
    private List<Beacon> beacons;

    public List<Beacon> getBeacons() {
        return beacons;
    }
}
