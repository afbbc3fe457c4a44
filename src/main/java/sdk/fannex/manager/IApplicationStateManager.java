package sdk.fannex.manager;

/**
 * The device's state sent with requests: ids, app version and, when location support is on, the
 * last known location.
 */
public interface IApplicationStateManager {

    /**
     * Drops the session id, unique id and location so they are read again, and asks for the
     * location again.
     */
    void update();

    /**
     * The unique id with the time the session started, e.g. "abc_1234".
     */
    String getSessionId();

    /**
     * The device's id, kept across launches.
     */
    String getUniqueId();

    Double getLongitude();

    Double getLatitude();

    /**
     * True when both coordinates are known.
     */
    boolean isLocationReceived();

    /**
     * Turns location support on or off; off also drops known coordinates.
     */
    void locationSupport(boolean locationSupported);

    boolean isLocationSupported();

    String getVersion();
}
