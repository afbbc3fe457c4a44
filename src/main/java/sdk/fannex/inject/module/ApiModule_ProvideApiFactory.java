/*
 * Supplies Api through ApiModule.provideApi. Each get() asks the Retrofit provider for an instance
 * and passes it in, and the factory does not cache the result.
 */
package sdk.fannex.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import sdk.fannex.api.Api;

public final class ApiModule_ProvideApiFactory implements Factory<Api> {
    private final ApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Api get() {
        // A null from provideApi is turned into a NullPointerException with this message, instead
        // of being handed on to the injection site.
        return Preconditions.checkNotNull(
                module.provideApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Api> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideApiFactory(module, retrofitProvider);
    }
}
