/*
 * Builds an INotesPresenter by handing an API manager and an analytics manager to
 * NotesModule.provideNotesPresenter. Every get() reads both providers anew and calls the module
 * again, and the class holds no presenter between calls.
 */
package sdk.fannex.inject.module.presenter.notes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.notes.list.INotesPresenter;

public final class NotesModule_ProvideNotesPresenterFactory implements Factory<INotesPresenter> {
  private final NotesModule module;

  private final Provider<IApiManager> apiManagerProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  /**
   * The references are kept as passed, with no null checks.
   */
  public NotesModule_ProvideNotesPresenterFactory(NotesModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * The API provider is read first, then the analytics provider. A null presenter from the module
   * raises a NullPointerException with the message shown.
   */
  @Override
  public INotesPresenter get() {
    return Preconditions.checkNotNull(
        module.provideNotesPresenter(apiManagerProvider.get(), analyticsManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; it does not validate its arguments.
   */
  public static Factory<INotesPresenter> create(NotesModule module,
      Provider<IApiManager> apiManagerProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new NotesModule_ProvideNotesPresenterFactory(module, apiManagerProvider, analyticsManagerProvider);
  }
}
