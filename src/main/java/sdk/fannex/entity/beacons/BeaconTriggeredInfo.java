package sdk.fannex.entity.beacons;

/**
 * The last time a beacon notified (milliseconds) and the frequency that was in force then.
 */
public class BeaconTriggeredInfo {
    private long timeInMillis;
    private BeaconFrequency usedFrequency;
    private Beacon beacon;

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public BeaconFrequency getUsedFrequency() {
        return usedFrequency;
    }

    public void setUsedFrequency(BeaconFrequency usedFrequency) {
        this.usedFrequency = usedFrequency;
    }

    public Beacon getBeacon() {
        return beacon;
    }

    public void setBeacon(Beacon beacon) {
        this.beacon = beacon;
    }
}
