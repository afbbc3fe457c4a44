package sdk.fannex.inject.module.presenter.notes;

import dagger.Provides;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.advertisement.AdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.notes.view.NotePresenter;
import sdk.fannex.ui.mvp.presenter.notes.view.INotePresenter;

/**
 * Binds the game note detail presenter and an advertisement presenter on the note detail
 * sponsorship (GDY002).
 */
@dagger.Module
public class NoteModule {

  @Provides
  public INotePresenter provideNotePresenter(IAnalyticsManager analyticsManager) {
    return new NotePresenter(analyticsManager);
  }

  @Provides
  protected IAdvertisementPresenter provideIAdvertisementPresenter(
      IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
    // The manager is captured when the presenter is built, and a null manager throws here.
    // fetchAdvNotesDetail runs only when the presenter calls it.
    return new AdvertisementPresenter(
        advertisementManager::fetchAdvNotesDetail, analyticsManager);
  }
}
