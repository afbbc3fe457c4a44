package sdk.fannex.inject.module.presenter.notes;

import dagger.Provides;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.advertisement.AdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.notes.list.NotesPresenter;
import sdk.fannex.ui.mvp.presenter.notes.list.INotesPresenter;

/**
 * Binds the game note list presenter and an advertisement presenter on the note list
 * sponsorship (GDY001).
 */
@dagger.Module
public class NotesModule {

  @Provides
  public INotesPresenter provideNotesPresenter(
      IApiManager apiManager, IAnalyticsManager analyticsManager) {
    return new NotesPresenter(apiManager, analyticsManager);
  }

  @Provides
  protected IAdvertisementPresenter provideIAdvertisementPresenter(
      IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
    // The manager is captured when the presenter is built, and a null manager throws here.
    // fetchAdvNotesList runs only when the presenter calls it.
    return new AdvertisementPresenter(
        advertisementManager::fetchAdvNotesList, analyticsManager);
  }
}
