package sdk.fannex.api.request;

/**
 * A beacon sighting: which beacon (id, major, minor, type), when (local time, "yyyy-MM-dd HH:mm"),
 * by which device, and how long the device stayed (left out when not known).
 */
public class BeaconTrackRequest {
    private String beaconId;
    private int majorId;
    private int minorId;
    private String type;
    private String timestamp;
    private String deviceId;
    private Integer dwellSeconds;

    public void setBeaconId(String beaconId) {
        this.beaconId = beaconId;
    }

    public void setMajorId(int majorId) {
        this.majorId = majorId;
    }

    public void setMinorId(int minorId) {
        this.minorId = minorId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDwellSeconds(Integer dwellSeconds) {
        this.dwellSeconds = dwellSeconds;
    }
}
