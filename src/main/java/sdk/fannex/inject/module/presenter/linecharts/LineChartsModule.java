/*
 * Supplies the line charts screen with its presenter, built from the API and analytics managers,
 * and with an advertisement presenter that calls back into the advertisement manager for its ad.
 * Each method creates a new object on every call.
 */
package sdk.fannex.inject.module.presenter.linecharts;

import dagger.Provides;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.advertisement.AdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.linecharts.ILineChartsPresenter;
import sdk.fannex.ui.mvp.presenter.linecharts.LineChartsPresenter;

/**
 * Binds the line charts presenter and an advertisement presenter on the line charts'
 * sponsorship (GDY007).
 */
@dagger.Module
public class LineChartsModule {

    @Provides
    public ILineChartsPresenter provideLineChartsPresenter(
            IApiManager apiManager, IAnalyticsManager analyticsManager) {
        return new LineChartsPresenter(apiManager, analyticsManager);
    }

    @Provides
    protected IAdvertisementPresenter provideIAdvertisementPresenter(
            IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
        // The bound reference captures the manager now, so a null manager throws a
        // NullPointerException here. fetchAdvLineChart runs only when the presenter calls it.
        return new AdvertisementPresenter(
                advertisementManager::fetchAdvLineChart, analyticsManager);
    }
}
