package sdk.fannex.api.response;

/**
 * Where the audio-trigger service token for a company can be read.
 */
public class IntrasonicsResponse {
    private String tokenUrl;

    public String getTokenUrl() {
        return tokenUrl;
    }
}
