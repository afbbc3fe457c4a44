package sdk.fannex.manager;

import sdk.fannex.entity.beacons.Beacon;

/**
 * Beacon ranging for the cached beacons and the stats of the beacons that were sighted.
 */
public interface IBeaconsManager {

    void startListening();

    void stopListening();

    /**
     * Posts the beacon's track (its trigger time and minor id) to the server.
     */
    void sendBeaconStat(Beacon beacon);
}
