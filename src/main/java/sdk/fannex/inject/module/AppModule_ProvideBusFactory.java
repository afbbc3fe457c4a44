/*
 * Supplies ISpecificBus through AppModule.provideBus. That provides method is @Singleton, but this
 * factory itself keeps nothing, so each of its get() calls builds a new SpecificBus over the same
 * default EventBus.
 */
package sdk.fannex.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sdk.fannex.bus.ISpecificBus;

public final class AppModule_ProvideBusFactory implements Factory<ISpecificBus> {
    private final AppModule module;

    public AppModule_ProvideBusFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ISpecificBus get() {
        return Preconditions.checkNotNull(
                module.provideBus(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ISpecificBus> create(AppModule module) {
        return new AppModule_ProvideBusFactory(module);
    }
}
