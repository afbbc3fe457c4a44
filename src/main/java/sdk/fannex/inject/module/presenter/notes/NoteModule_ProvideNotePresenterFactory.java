/*
 * Builds an INotePresenter by passing only an analytics manager to
 * NoteModule.provideNotePresenter. Each get() reads the provider and calls the module again.
 */
package sdk.fannex.inject.module.presenter.notes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.notes.view.INotePresenter;

public final class NoteModule_ProvideNotePresenterFactory implements Factory<INotePresenter> {
  private final NoteModule module;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public NoteModule_ProvideNotePresenterFactory(NoteModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * One provider read per call; a null result throws a NullPointerException with the message
   * below.
   */
  @Override
  public INotePresenter get() {
    return Preconditions.checkNotNull(module.provideNotePresenter(analyticsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, with no checks on its arguments.
   */
  public static Factory<INotePresenter> create(NoteModule module,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new NoteModule_ProvideNotePresenterFactory(module, analyticsManagerProvider);
  }
}
