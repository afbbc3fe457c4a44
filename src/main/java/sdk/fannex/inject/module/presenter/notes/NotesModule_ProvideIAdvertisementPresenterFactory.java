/*
 * Builds an IAdvertisementPresenter for NotesModule by passing an analytics manager and an
 * advertisement manager to NotesModule.provideIAdvertisementPresenter. The same presenter type is
 * also built by NoteModule's factory in this package. The module and providers are set once. Each
 * get() reads both providers again and calls the module again, storing nothing. The static proxy
 * makes the module call with managers the caller supplies.
 */
package sdk.fannex.inject.module.presenter.notes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;

public final class NotesModule_ProvideIAdvertisementPresenterFactory implements Factory<IAdvertisementPresenter> {
  private final NotesModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IAdvertisementManager> advertisementManagerProvider;

  /**
   * No argument is checked, so a null module or provider fails only inside get().
   */
  public NotesModule_ProvideIAdvertisementPresenterFactory(NotesModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  /**
   * Arguments are evaluated left to right, so analytics is read before advertisement. A null from
   * the module becomes a NullPointerException with the message below.
   */
  @Override
  public IAdvertisementPresenter get() {
    return Preconditions.checkNotNull(
        module.provideIAdvertisementPresenter(analyticsManagerProvider.get(), advertisementManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same object as the constructor, typed as a Factory.
   */
  public static Factory<IAdvertisementPresenter> create(NotesModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    return new NotesModule_ProvideIAdvertisementPresenterFactory(module, analyticsManagerProvider, advertisementManagerProvider);
  }

  /** Proxies {@link NotesModule#provideIAdvertisementPresenter(IAnalyticsManager, IAdvertisementManager)}. */
  public static IAdvertisementPresenter proxyProvideIAdvertisementPresenter(NotesModule instance,
      IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
    // Returns whatever the module gives, null included, because no check is applied.
    return instance.provideIAdvertisementPresenter(analyticsManager, advertisementManager);
  }
}
