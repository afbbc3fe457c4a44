package sdk.fannex.entity.beacons;

/**
 * A beacon the server knows: its proximity UUID (beaconId) and major id, what it is for (type:
 * Enter, Exit, Offer or Info) and what a sighting shows. uniqID tells apart beacons that share a
 * beaconId. instanceMinorId, typeOfStatistics and timeStampOfTrigger (seconds) describe the last
 * sighting and are set on the device.
 */
public class Beacon {
    private String uniqID;
    private String beaconId;
    private int majorId;
    private String type;
    private int secondsForExit;
    private BeaconContent content;
    private BeaconContent defaultContent;
    private int instanceMinorId;
    private String typeOfStatistics;
    private long timeStampOfTrigger;

    public String getUniqID() {
        return uniqID;
    }

    public String getBeaconId() {
        return beaconId;
    }

    public int getMajorId() {
        return majorId;
    }

    public String getType() {
        return type;
    }

    public int getSecondsForExit() {
        return secondsForExit;
    }

    public BeaconContent getContent() {
        return content;
    }

    public BeaconContent getDefaultContent() {
        return defaultContent;
    }

    public int getInstanceMinorId() {
        return instanceMinorId;
    }

    public void setInstanceMinorId(int instanceMinorId) {
        this.instanceMinorId = instanceMinorId;
    }

    public void setTypeOfStatistics(String typeOfStatistics) {
        this.typeOfStatistics = typeOfStatistics;
    }

    public void setTimeStampOfTrigger(long timeStampOfTrigger) {
        this.timeStampOfTrigger = timeStampOfTrigger;
    }
}
