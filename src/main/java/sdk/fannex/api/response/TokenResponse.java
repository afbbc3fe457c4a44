/*
 * Holds the token from the form-encoded token call, read from the JSON field access_token.
 */
package sdk.fannex.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * The sign-in service's answer.
 */
public class TokenResponse {
    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
