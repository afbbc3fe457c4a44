/*
 * Supplies an INotificationManager by resolving a Context from its Provider on every get and
 * passing it to NotificationModule. It holds no other state, and the static create method just
 * wraps the constructor.
 */
package sdk.fannex.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.INotificationManager;

public final class NotificationModule_ProvideINotificationManagerFactory implements Factory<INotificationManager> {
    private final NotificationModule module;

    private final Provider<Context> contextProvider;

    public NotificationModule_ProvideINotificationManagerFactory(NotificationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public INotificationManager get() {
        // A null from the module becomes a NullPointerException with this message instead of being
        // injected as null.
        return Preconditions.checkNotNull(
                module.provideINotificationManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<INotificationManager> create(NotificationModule module, Provider<Context> contextProvider) {
        return new NotificationModule_ProvideINotificationManagerFactory(module, contextProvider);
    }
}
