/*
 * Supplies IAppCacheManager by calling ApplicationStateModule.provideIAppCacheManager with
 * instances pulled from three providers. The constructor only stores the module and the providers,
 * and nothing is resolved until get(). Each get() then asks every provider once, in this order:
 * state manager, API manager, preference manager. It then checks the result for null.
 */
package sdk.fannex.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.IPreferenceManager;

public final class ApplicationStateModule_ProvideIAppCacheManagerFactory implements Factory<IAppCacheManager> {
    private final ApplicationStateModule module;

    private final Provider<IApplicationStateManager> applicationStateManagerProvider;

    private final Provider<IApiManager> apiManagerProvider;

    private final Provider<IPreferenceManager> preferenceManagerProvider;

    public ApplicationStateModule_ProvideIAppCacheManagerFactory(ApplicationStateModule module, Provider<IApplicationStateManager> applicationStateManagerProvider, Provider<IApiManager> apiManagerProvider, Provider<IPreferenceManager> preferenceManagerProvider) {
        this.module = module;
        this.applicationStateManagerProvider = applicationStateManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public IAppCacheManager get() {
        // The factory stores no result, so whether repeated get() calls share one cache manager
        // depends on the providers and on any caching wrapped around this factory. A null from the
        // module throws NullPointerException.
        return Preconditions.checkNotNull(module.provideIAppCacheManager(applicationStateManagerProvider.get(), apiManagerProvider.get(), preferenceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor. The providers are stored but not called, so creating the
     * factory builds no manager.
     */
    public static Factory<IAppCacheManager> create(ApplicationStateModule module, Provider<IApplicationStateManager> applicationStateManagerProvider, Provider<IApiManager> apiManagerProvider, Provider<IPreferenceManager> preferenceManagerProvider) {
        return new ApplicationStateModule_ProvideIAppCacheManagerFactory(module, applicationStateManagerProvider, apiManagerProvider, preferenceManagerProvider);
    }
}
