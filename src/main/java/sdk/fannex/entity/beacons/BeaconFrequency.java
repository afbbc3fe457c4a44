package sdk.fannex.entity.beacons;

/**
 * How often a beacon may notify: at most once per period units of type ("minute", "hour", "day",
 * "week", "month" or "year"); times counts the showings left.
 */
public class BeaconFrequency {
    private String type;
    private int period;
    private int times;

    public String getType() {
        return type;
    }

    public int getPeriod() {
        return period;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
