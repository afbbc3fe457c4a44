/*
 * Wraps RootModule.provideRootPresenter as a Factory. It holds the module plus providers for the
 * two arguments, and each get() resolves both providers and calls the module afresh, caching
 * nothing.
 */
package sdk.fannex.inject.module.presenter.root;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.ui.mvp.presenter.root.IRootPresenter;

/**
 * Supplies an IRootPresenter from RootModule: the API manager first, the state manager second.
 */
public final class RootModule_ProvideRootPresenterFactory implements Factory<IRootPresenter> {
  private final RootModule module;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IApplicationStateManager> stateManagerProvider;

  public RootModule_ProvideRootPresenterFactory(
      RootModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IApplicationStateManager> stateManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.stateManagerProvider = stateManagerProvider;
  }

  @Override
  public IRootPresenter get() {
    // Both providers are asked before the module runs. A null presenter from the module becomes a
    // NullPointerException with the message below rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideRootPresenter(apiManagerProvider.get(), stateManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRootPresenter> create(
      RootModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IApplicationStateManager> stateManagerProvider) {
    // Stores the arguments as given, without checks. A null module or provider shows up only at
    // get().
    return new RootModule_ProvideRootPresenterFactory(
        module, apiManagerProvider, stateManagerProvider);
  }
}
