/*
 * Builds an IAdvertisementPresenter for NoteModule, not NotesModule, which has its own factory in
 * this package. The analytics manager and advertisement manager are passed to
 * NoteModule.provideIAdvertisementPresenter. The providers are fixed at construction and are read
 * again on every get(), so this class keeps no presenter between calls. The static proxy runs the
 * same module call on managers the caller already holds.
 */
package sdk.fannex.inject.module.presenter.notes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;

public final class NoteModule_ProvideIAdvertisementPresenterFactory implements Factory<IAdvertisementPresenter> {
  private final NoteModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  private final Provider<IAdvertisementManager> advertisementManagerProvider;

  /**
   * The arguments are stored unchecked, so a null here surfaces only when get() runs.
   */
  public NoteModule_ProvideIAdvertisementPresenterFactory(NoteModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.advertisementManagerProvider = advertisementManagerProvider;
  }

  /**
   * The analytics provider is called before the advertisement provider. A null from the module is
   * turned into a NullPointerException carrying the message below.
   */
  @Override
  public IAdvertisementPresenter get() {
    return Preconditions.checkNotNull(
        module.provideIAdvertisementPresenter(analyticsManagerProvider.get(), advertisementManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor, returned as a Factory.
   */
  public static Factory<IAdvertisementPresenter> create(NoteModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider,
      Provider<IAdvertisementManager> advertisementManagerProvider) {
    return new NoteModule_ProvideIAdvertisementPresenterFactory(module, analyticsManagerProvider, advertisementManagerProvider);
  }

  /** Proxies {@link NoteModule#provideIAdvertisementPresenter(IAnalyticsManager, IAdvertisementManager)}. */
  public static IAdvertisementPresenter proxyProvideIAdvertisementPresenter(NoteModule instance,
      IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
    // No null check is made here, unlike in get().
    return instance.provideIAdvertisementPresenter(analyticsManager, advertisementManager);
  }
}
