/*
 * Supplies an IBeaconsManager by pulling a Context and an IAppCacheManager from Providers on each
 * get and passing them to BeaconsModule. The static create method only wraps the constructor. The
 * proxy method skips the providers entirely for callers that already hold both dependencies.
 */
package sdk.fannex.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IBeaconsManager;

public final class BeaconsModule_ProvideIBeaconsManagerFactory implements Factory<IBeaconsManager> {
    private final BeaconsModule module;

    private final Provider<Context> contextProvider;

    private final Provider<IAppCacheManager> iAppCacheManagerProvider;

    public BeaconsModule_ProvideIBeaconsManagerFactory(BeaconsModule module, Provider<Context> contextProvider, Provider<IAppCacheManager> iAppCacheManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.iAppCacheManagerProvider = iAppCacheManagerProvider;
    }

    @Override
    public IBeaconsManager get() {
        // The Context is resolved before the cache manager; a null manager from the module fails
        // here with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideIBeaconsManager(contextProvider.get(), iAppCacheManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IBeaconsManager> create(BeaconsModule module, Provider<Context> contextProvider, Provider<IAppCacheManager> iAppCacheManagerProvider) {
        return new BeaconsModule_ProvideIBeaconsManagerFactory(module, contextProvider, iAppCacheManagerProvider);
    }

    /**
     * Proxies {@link BeaconsModule#provideIBeaconsManager(Context, IAppCacheManager)}.
     */
    public static IBeaconsManager proxyProvideIBeaconsManager(BeaconsModule instance, Context context, IAppCacheManager appCacheManager) {
        // Has no null check, unlike get, so whatever the module returns is passed back unchanged.
        return instance.provideIBeaconsManager(context, appCacheManager);
    }
}
