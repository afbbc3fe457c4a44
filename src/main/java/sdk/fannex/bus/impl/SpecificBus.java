package sdk.fannex.bus.impl;

import org.greenrobot.eventbus.EventBus;

import sdk.fannex.bus.ISpecificBus;

/**
 * ISpecificBus over EventBus's default bus, the one the screens register with.
 */
public class SpecificBus implements ISpecificBus {

    private final EventBus eventBus;

    public SpecificBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void post(Object event) {
        eventBus.post(event);
    }

    @Override
    public void postSticky(Object event) {
        eventBus.postSticky(event);
    }
}
