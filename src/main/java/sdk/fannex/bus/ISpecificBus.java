package sdk.fannex.bus;

/**
 * The SDK's event bus as the presenters see it: events posted here reach the screens that
 * subscribe to them (org.greenrobot EventBus subscribers on the default bus).
 */
public interface ISpecificBus {

    void post(Object event);

    /**
     * Posts the event and keeps it, so a subscriber that registers later gets the last one too.
     */
    void postSticky(Object event);
}
