/*
 * Fills CheckInFragment's presenter and app cache manager from the two providers held since
 * construction. Every injectMembers call asks each provider for a value and writes it into the
 * fragment's fields.
 */
package sdk.fannex.ui.fragment.checkin;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.ui.mvp.presenter.checkIn.ICheckInPresenter;

public final class CheckInFragment_MembersInjector implements MembersInjector<CheckInFragment> {
  private final Provider<ICheckInPresenter> presenterProvider;

  private final Provider<IAppCacheManager> appCacheManagerProvider;

  public CheckInFragment_MembersInjector(
      Provider<ICheckInPresenter> presenterProvider,
      Provider<IAppCacheManager> appCacheManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.appCacheManagerProvider = appCacheManagerProvider;
  }

  public static MembersInjector<CheckInFragment> create(
      Provider<ICheckInPresenter> presenterProvider,
      Provider<IAppCacheManager> appCacheManagerProvider) {
    return new CheckInFragment_MembersInjector(presenterProvider, appCacheManagerProvider);
  }

  @Override
  public void injectMembers(CheckInFragment instance) {
    // A null fragment is rejected with a clear message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are read again on each call, so whether fragments share these objects depends
    // on how the providers are scoped.
    instance.presenter = presenterProvider.get();
    instance.appCacheManager = appCacheManagerProvider.get();
  }
}
