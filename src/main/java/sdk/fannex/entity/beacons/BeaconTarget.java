package sdk.fannex.entity.beacons;

/**
 * Where tapping a beacon notification leads: a push action type (e.g. "deal", "url") and its value.
 */
public class BeaconTarget {
    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
