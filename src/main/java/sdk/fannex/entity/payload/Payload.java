package sdk.fannex.entity.payload;

/**
 * Content the server holds for a check-in (loaded by AppCacheManager.loadPayloads).
 */
public class Payload {
    private Long id;
    private String type;
    private String value;
}
