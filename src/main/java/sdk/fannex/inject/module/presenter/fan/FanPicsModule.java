package sdk.fannex.inject.module.presenter.fan;

import dagger.Provides;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.fanpics.FanPicsPresenter;
import sdk.fannex.ui.mvp.presenter.fanpics.IFanPicsPresenter;

/**
 * Binds the fan pics presenter. The screen posts no stats of its own, so the analytics manager
 * the component hands over is not used.
 */
@dagger.Module
public class FanPicsModule {

  @Provides
  public IFanPicsPresenter provideFanPicsPresenter(
      IApiManager apiManager, IAnalyticsManager analyticsManager) {
    return new FanPicsPresenter(apiManager);
  }
}
