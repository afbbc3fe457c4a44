/*
 * Supplies an IAnalyticsManager by passing an IApiManager and an IAppCacheManager, both drawn from
 * Providers, to the provider method of AnalyticsModule. Each get call pulls both dependencies
 * afresh, the API manager first and then the cache manager, and hands them to the module. The
 * static proxy does the same for callers that already hold both dependencies.
 */
package sdk.fannex.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;

public final class AnalyticsModule_ProvideIAnalyticsManagerFactory implements Factory<IAnalyticsManager> {
    private final AnalyticsModule module;

    private final Provider<IApiManager> apiManagerProvider;

    private final Provider<IAppCacheManager> appCacheManagerProvider;

    public AnalyticsModule_ProvideIAnalyticsManagerFactory(AnalyticsModule module, Provider<IApiManager> apiManagerProvider, Provider<IAppCacheManager> appCacheManagerProvider) {
        this.module = module;
        this.apiManagerProvider = apiManagerProvider;
        this.appCacheManagerProvider = appCacheManagerProvider;
    }

    @Override
    public IAnalyticsManager get() {
        // A null from the module fails here with a NullPointerException instead of reaching the
        // injection site.
        return Preconditions.checkNotNull(
                module.provideIAnalyticsManager(apiManagerProvider.get(), appCacheManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the module and the providers, so no dependency is resolved when the factory is
     * created.
     */
    public static Factory<IAnalyticsManager> create(AnalyticsModule module, Provider<IApiManager> apiManagerProvider, Provider<IAppCacheManager> appCacheManagerProvider) {
        return new AnalyticsModule_ProvideIAnalyticsManagerFactory(module, apiManagerProvider, appCacheManagerProvider);
    }

    /**
     * Proxies {@link AnalyticsModule#provideIAnalyticsManager(IApiManager, IAppCacheManager)}.
     */
    public static IAnalyticsManager proxyProvideIAnalyticsManager(AnalyticsModule instance, IApiManager apiManager, IAppCacheManager appCacheManager) {
        return instance.provideIAnalyticsManager(apiManager, appCacheManager);
    }
}
