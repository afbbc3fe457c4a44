/*
 * Wraps StandingsModule.provideIAdvertisementPresenter as a Factory. It keeps the module with
 * providers for the analytics and advertisement managers, and get() resolves both and hands them
 * over in the module's parameter order, analytics first.
 */
package sdk.fannex.inject.module.presenter.standings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;

/**
 * Supplies an IAdvertisementPresenter through StandingsModule. Nothing is kept between calls, so
 * each get() asks the module again.
 */
public final class StandingsModule_ProvideIAdvertisementPresenterFactory
    implements Factory<IAdvertisementPresenter> {
  private final StandingsModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IAdvertisementManager> advertisementManagerProvider;

  public StandingsModule_ProvideIAdvertisementPresenterFactory(
      StandingsModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  @Override
  public IAdvertisementPresenter get() {
    // The module's result goes through checkNotNull, so a null presenter raises a
    // NullPointerException with the message below. A null advertisement manager fails earlier,
    // inside the module, when the method reference is bound.
    return Preconditions.checkNotNull(
        module.provideIAdvertisementPresenter(
            analyticsManagerProvider.get(), advertisementManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAdvertisementPresenter> create(
      StandingsModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    // Equivalent to the constructor. The two providers have different type arguments, so swapping
    // them would not compile.
    return new StandingsModule_ProvideIAdvertisementPresenterFactory(
        module, analyticsManagerProvider, advertisementManagerProvider);
  }
}
