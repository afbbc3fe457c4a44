/*
 * Supplies an IApplicationStateManager by resolving an Android Context and an IPreferenceManager
 * from their Providers and passing both to ApplicationStateModule. Both are resolved again on
 * every get, so nothing is cached here. A null result from the module is turned into a
 * NullPointerException.
 */
package sdk.fannex.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.IPreferenceManager;

public final class ApplicationStateModule_ProvideApplicationStateManagerFactory implements Factory<IApplicationStateManager> {
    private final ApplicationStateModule module;

    private final Provider<Context> contextProvider;

    private final Provider<IPreferenceManager> preferenceManagerProvider;

    /**
     * Stores the providers without calling them, so creating the factory does not require a
     * Context or preferences to be available yet.
     */
    public ApplicationStateModule_ProvideApplicationStateManagerFactory(ApplicationStateModule module, final Provider<Context> contextProvider, final Provider<IPreferenceManager> preferenceManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public IApplicationStateManager get() {
        return Preconditions.checkNotNull(
                module.provideApplicationStateManager(contextProvider.get(), preferenceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor directly.
     */
    public static Factory<IApplicationStateManager> create(ApplicationStateModule module, final Provider<Context> contextProvider, final Provider<IPreferenceManager> preferenceManagerProvider) {
        return new ApplicationStateModule_ProvideApplicationStateManagerFactory(module, contextProvider, preferenceManagerProvider);
    }
}
