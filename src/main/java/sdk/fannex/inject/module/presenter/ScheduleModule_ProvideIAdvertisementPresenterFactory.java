/*
 * Supplies an advertisement presenter to Dagger by asking ScheduleModule to build one from an
 * analytics manager and an advertisement manager. The constructor and create only keep the module
 * and the two providers. Each call to get pulls a value from both providers, passes them to the
 * module and throws if the result is null. The static proxy method calls the same module method
 * with arguments the caller already has, so it uses no provider at all.
 */
package sdk.fannex.inject.module.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;

public final class ScheduleModule_ProvideIAdvertisementPresenterFactory implements Factory<IAdvertisementPresenter> {
  private final ScheduleModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IAdvertisementManager> advertisementManagerProvider;

  public ScheduleModule_ProvideIAdvertisementPresenterFactory(
      ScheduleModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  @Override
  public IAdvertisementPresenter get() {
    // Both providers are asked on every call, analytics before advertisement, so any reuse of
    // managers depends on the providers. A null presenter from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideIAdvertisementPresenter(
            analyticsManagerProvider.get(), advertisementManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAdvertisementPresenter> create(
      ScheduleModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    return new ScheduleModule_ProvideIAdvertisementPresenterFactory(
        module, analyticsManagerProvider, advertisementManagerProvider);
  }

  /**
   * Unlike get, this passes on whatever the module returns, null included, because there is no
   * checkNotNull here.
   */
  public static IAdvertisementPresenter proxyProvideIAdvertisementPresenter(
      ScheduleModule instance,
      IAnalyticsManager analyticsManager,
      IAdvertisementManager advertisementManager) {
    return instance.provideIAdvertisementPresenter(analyticsManager, advertisementManager);
  }
}
