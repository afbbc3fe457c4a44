/*
 * Fills a NoteListFragment's advertisementPresenter and notesPresenter from two stored providers.
 * injectMembers sets both fields in that order and calls get() once on each provider per call.
 * injectNotesPresenter is a static helper that sets only notesPresenter. No provider is called
 * during construction, so no presenter exists until injection runs.
 */
package sdk.fannex.ui.fragment.notes;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.notes.list.INotesPresenter;

public final class NoteListFragment_MembersInjector implements MembersInjector<NoteListFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  private final Provider<INotesPresenter> notesPresenterProvider;

  public NoteListFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<INotesPresenter> notesPresenterProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
    this.notesPresenterProvider = notesPresenterProvider;
  }

  public static MembersInjector<NoteListFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<INotesPresenter> notesPresenterProvider) {
    return new NoteListFragment_MembersInjector(advertisementPresenterProvider, notesPresenterProvider);
  }

  @Override
  public void injectMembers(NoteListFragment instance) {
    // Rejects a null target before touching either provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.advertisementPresenter = advertisementPresenterProvider.get();
    instance.notesPresenter = notesPresenterProvider.get();
  }

  /**
   * Leaves advertisementPresenter unchanged. Each call asks the given provider for a value again,
   * so whether the fragment gets a new or a shared presenter depends on that provider.
   */
  public static void injectNotesPresenter(NoteListFragment instance,
      Provider<INotesPresenter> notesPresenterProvider) {
    instance.notesPresenter = notesPresenterProvider.get();
  }
}
