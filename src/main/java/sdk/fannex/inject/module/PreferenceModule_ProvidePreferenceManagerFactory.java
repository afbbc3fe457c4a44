/*
 * Supplies an IPreferenceManager by resolving a Context and a Gson from Providers and handing both
 * to PreferenceModule on each get. ApiModule reads the auth token through the IPreferenceManager
 * type that this factory produces.
 */
package sdk.fannex.inject.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IPreferenceManager;

public final class PreferenceModule_ProvidePreferenceManagerFactory implements Factory<IPreferenceManager> {
    private final PreferenceModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Gson> gsonProvider;

    public PreferenceModule_ProvidePreferenceManagerFactory(PreferenceModule module, final Provider<Context> contextProvider, final Provider<Gson> gsonProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public IPreferenceManager get() {
        // Rejects a null manager with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.providePreferenceManager(contextProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IPreferenceManager> create(PreferenceModule module, final Provider<Context> contextProvider, final Provider<Gson> gsonProvider) {
        return new PreferenceModule_ProvidePreferenceManagerFactory(module, contextProvider, gsonProvider);
    }

    /**
     * Proxies {@link PreferenceModule#providePreferenceManager(Context, Gson)}.
     */
    public static IPreferenceManager proxyProvidePreferenceManager(PreferenceModule instance, Context context, Gson gson) {
        // Calls the module directly, with no null check.
        return instance.providePreferenceManager(context, gson);
    }
}
