/*
 * Fills a NoteFragment's advertisementPresenter and presenter fields from two stored providers.
 * injectMembers sets both fields and calls get() once on each provider per call. injectPresenter
 * is a static helper that sets only presenter, using a provider passed in by the caller.
 */
package sdk.fannex.ui.fragment.notes;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.notes.view.INotePresenter;

public final class NoteFragment_MembersInjector implements MembersInjector<NoteFragment> {
  private final Provider<IAdvertisementPresenter> advertisementPresenterProvider;

  private final Provider<INotePresenter> presenterProvider;

  public NoteFragment_MembersInjector(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<INotePresenter> presenterProvider) {
    this.advertisementPresenterProvider = advertisementPresenterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NoteFragment> create(
      Provider<IAdvertisementPresenter> advertisementPresenterProvider,
      Provider<INotePresenter> presenterProvider) {
    return new NoteFragment_MembersInjector(advertisementPresenterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NoteFragment instance) {
    // Throws on a null target before either provider is called, so no presenter is obtained for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.advertisementPresenter = advertisementPresenterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Leaves advertisementPresenter as it is. Each call asks the given provider for a value again,
   * so whether the fragment gets a new or a shared presenter depends on that provider.
   */
  public static void injectPresenter(NoteFragment instance, Provider<INotePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
