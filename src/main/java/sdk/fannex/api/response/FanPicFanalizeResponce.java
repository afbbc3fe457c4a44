package sdk.fannex.api.response;

/**
 * Whether the server accepted the uploaded fan pic.
 */
public class FanPicFanalizeResponce {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
