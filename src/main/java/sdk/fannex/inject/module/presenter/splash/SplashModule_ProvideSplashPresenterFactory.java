/*
 * Adapts SplashModule.provideSplashPresenter to the Factory interface. It keeps the module and
 * five providers, and get() resolves each provider and then passes the values to the module. The
 * module therefore receives whatever instances those providers hand out at that moment. Nothing is
 * stored between calls, and create() is a plain alternative to the constructor.
 */
package sdk.fannex.inject.module.presenter.splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.receiver.INetworkStateReceiver;
import sdk.fannex.ui.mvp.presenter.splash.ISplashPresenter;

/**
 * Supplies an ISplashPresenter from SplashModule, resolving the five providers in argument order
 * on every get().
 */
public final class SplashModule_ProvideSplashPresenterFactory implements Factory<ISplashPresenter> {
  /**
   * Module whose provide method builds the presenter. The factory only routes arguments to it.
   */
  private final SplashModule module;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IPreferenceManager> preferenceManagerProvider;

  private final Provider<INetworkStateReceiver> networkStateReceiverProvider;

  private final Provider<IApplicationStateManager> stateManagerProvider;

  private final Provider<IAppCacheManager> appCacheManagerProvider;

  public SplashModule_ProvideSplashPresenterFactory(
      SplashModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<INetworkStateReceiver> networkStateReceiverProvider,
      Provider<IApplicationStateManager> stateManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.networkStateReceiverProvider = networkStateReceiverProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.appCacheManagerProvider = appCacheManagerProvider;
  }

  @Override
  public ISplashPresenter get() {
    // All five providers are resolved before the module is entered, so a failure in any of them
    // propagates out of get() without the module running. A null presenter from the module becomes
    // a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSplashPresenter(
            apiManagerProvider.get(),
            preferenceManagerProvider.get(),
            networkStateReceiverProvider.get(),
            stateManagerProvider.get(),
            appCacheManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISplashPresenter> create(
      SplashModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IPreferenceManager> preferenceManagerProvider,
      Provider<INetworkStateReceiver> networkStateReceiverProvider,
      Provider<IApplicationStateManager> stateManagerProvider,
      Provider<IAppCacheManager> appCacheManagerProvider) {
    // The five providers have distinct type arguments, so passing them in the wrong order here
    // fails to compile rather than miswiring the presenter.
    return new SplashModule_ProvideSplashPresenterFactory(
        module,
        apiManagerProvider,
        preferenceManagerProvider,
        networkStateReceiverProvider,
        stateManagerProvider,
        appCacheManagerProvider);
  }
}
