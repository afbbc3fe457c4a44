package sdk.fannex;

/**
 * What the host app hands to {@link Fannex#init}: the backend's base URL (ending in "/") and the
 * customer whose teams the SDK shows.
 */
public class FannexAuthConfig {

    private final String url;
    private final String customerId;

    public FannexAuthConfig(String url, String customerId) {
        this.url = url;
        this.customerId = customerId;
    }

    public String getUrl() {
        return url;
    }

    public String getCustomerId() {
        return customerId;
    }
}
