/*
 * Supplies SplashActivity with its splash presenter: the provider given at construction is asked
 * for a value on each injectMembers call, and the result is written into the activity's
 * splashPresenter field.
 */
package sdk.fannex.ui.activity.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.ui.mvp.presenter.splash.ISplashPresenter;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ISplashPresenter> splashPresenterProvider;

  public SplashActivity_MembersInjector(Provider<ISplashPresenter> splashPresenterProvider) {
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ISplashPresenter> splashPresenterProvider) {
    return new SplashActivity_MembersInjector(splashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null target fails here with a clear message before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.splashPresenter = splashPresenterProvider.get();
  }
}
