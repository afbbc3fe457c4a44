package sdk.fannex.api.request;

/**
 * A check-in for an event at a section, row and seat, from a device.
 */
public class CheckInRequest {
    private final Integer eventId;
    private final String section;
    private final String row;
    private final Integer seat;
    private final String deviceId;

    public CheckInRequest(Integer eventId, String section, String row, Integer seat, String deviceId) {
        this.eventId = eventId;
        this.section = section;
        this.row = row;
        this.seat = seat;
        this.deviceId = deviceId;
    }
}
