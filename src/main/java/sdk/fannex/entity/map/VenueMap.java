package sdk.fannex.entity.map;

/**
 * The venue map: an image.
 */
public class VenueMap {
    private String venueMapUrl;

    public String getVenueMapUrl() {
        return venueMapUrl;
    }
}
