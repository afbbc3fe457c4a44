/*
 * Builds an IAdvertisementManager on demand by asking the stored AdvertisementModule for one and
 * passing it an IAppCacheManager taken from a Provider. The cache manager is resolved afresh on
 * each get call, so whatever scoping that Provider applies decides whether instances are shared.
 * The static proxy lets callers that already hold the dependency call the module method directly.
 */
package sdk.fannex.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAppCacheManager;

public final class AdvertisementModule_ProvideIAdvertisementManagerFactory implements Factory<IAdvertisementManager> {
    private final AdvertisementModule module;

    private final Provider<IAppCacheManager> appCacheManagerProvider;

    public AdvertisementModule_ProvideIAdvertisementManagerFactory(AdvertisementModule module, Provider<IAppCacheManager> appCacheManagerProvider) {
        this.module = module;
        this.appCacheManagerProvider = appCacheManagerProvider;
    }

    @Override
    public IAdvertisementManager get() {
        // Turns a null result into a NullPointerException with this message, because the module
        // method is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.provideIAdvertisementManager(appCacheManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only wraps the constructor; nothing is resolved until get is called.
     */
    public static Factory<IAdvertisementManager> create(AdvertisementModule module, Provider<IAppCacheManager> appCacheManagerProvider) {
        return new AdvertisementModule_ProvideIAdvertisementManagerFactory(module, appCacheManagerProvider);
    }

    /**
     * Proxies {@link AdvertisementModule#provideIAdvertisementManager(IAppCacheManager)}.
     */
    public static IAdvertisementManager proxyProvideIAdvertisementManager(AdvertisementModule instance, IAppCacheManager appCacheManager) {
        return instance.provideIAdvertisementManager(appCacheManager);
    }
}
