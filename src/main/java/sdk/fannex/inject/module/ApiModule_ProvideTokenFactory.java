package sdk.fannex.inject.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import sdk.fannex.manager.IPreferenceManager;

public final class ApiModule_ProvideTokenFactory implements Factory<String> {
    private final ApiModule module;

    private final Provider<IPreferenceManager> managerProvider;

    public ApiModule_ProvideTokenFactory(ApiModule module, Provider<IPreferenceManager> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    @Override
    public String get() {
        // No null check: the token is null until a sign-in stores one, and the OkHttp interceptor
        // then sends no Authorization header.
        return module.provideToken(managerProvider.get());
    }

    public static Factory<String> create(ApiModule module, Provider<IPreferenceManager> managerProvider) {
        return new ApiModule_ProvideTokenFactory(module, managerProvider);
    }
}
