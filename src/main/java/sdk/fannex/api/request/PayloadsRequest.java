package sdk.fannex.api.request;

/**
 * Asks for the payloads of a check-in.
 */
public class PayloadsRequest {
    private final String eventCheckinID;

    public PayloadsRequest(String eventCheckinID) {
        this.eventCheckinID = eventCheckinID;
    }
}
