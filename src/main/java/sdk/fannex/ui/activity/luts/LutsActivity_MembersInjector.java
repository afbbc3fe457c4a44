/*
 * Fills LutsActivity's two injected fields by assigning them directly, which their protected
 * access allows from this same package. Each injectMembers call asks both providers again,
 * presenter first and then the analytics manager.
 */
package sdk.fannex.ui.activity.luts;

import dagger.MembersInjector;

import javax.inject.Provider;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.presenter.luts.ILutsPresenter;

public final class LutsActivity_MembersInjector implements MembersInjector<LutsActivity> {
  private final Provider<ILutsPresenter> lutsPresenterProvider;

  private final Provider<IAnalyticsManager> analyticsManagerProvider;

  public LutsActivity_MembersInjector(
      Provider<ILutsPresenter> lutsPresenterProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    this.lutsPresenterProvider = lutsPresenterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<LutsActivity> create(
      Provider<ILutsPresenter> lutsPresenterProvider,
      Provider<IAnalyticsManager> analyticsManagerProvider) {
    return new LutsActivity_MembersInjector(lutsPresenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(LutsActivity instance) {
    // A null activity is refused before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.lutsPresenter = lutsPresenterProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
  }
}
