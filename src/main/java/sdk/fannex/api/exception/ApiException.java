package sdk.fannex.api.exception;

/**
 * A server error: the HTTP code and the server's message.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
