/*
 * Supplies INetworkStateReceiver through AppModule.provideNetworkStateReceiver. The factory keeps
 * no instance, so every get() builds a new NetworkStateReceiver; the @Singleton on the provides
 * method is not applied inside this class.
 */
package sdk.fannex.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sdk.fannex.receiver.INetworkStateReceiver;

public final class AppModule_ProvideNetworkStateReceiverFactory implements Factory<INetworkStateReceiver> {
    private final AppModule module;

    public AppModule_ProvideNetworkStateReceiverFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public INetworkStateReceiver get() {
        return Preconditions.checkNotNull(
                module.provideNetworkStateReceiver(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<INetworkStateReceiver> create(AppModule module) {
        return new AppModule_ProvideNetworkStateReceiverFactory(module);
    }
}
