/*
 * Supplies two presenters to the component that installs it: a schedule presenter built from the
 * API and analytics managers, and an advertisement presenter whose ad request is a bound reference
 * to the advertisement manager. Each method builds a new object on every call.
 */
package sdk.fannex.inject.module.presenter;

import dagger.Provides;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.advertisement.AdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.schedule.ISchedulePresenter;
import sdk.fannex.ui.mvp.presenter.schedule.SchedulePresenter;

/**
 * Binds the schedule presenter and an advertisement presenter on the game schedule's
 * sponsorship (GDY005).
 */
@dagger.Module
public class ScheduleModule {

    @Provides
    public ISchedulePresenter provideSchedulePresenter(
            IApiManager apiManager, IAnalyticsManager analyticsManager) {
        return new SchedulePresenter(apiManager, analyticsManager);
    }

    @Provides
    protected IAdvertisementPresenter provideIAdvertisementPresenter(
            IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
        // Binding advertisementManager::fetchAdvGameSchedule throws a NullPointerException right
        // here if the manager is null. The fetch itself runs later, each time the presenter calls
        // the reference.
        return new AdvertisementPresenter(
                advertisementManager::fetchAdvGameSchedule, analyticsManager);
    }
}
