/*
 * Supplies the standings screen's presenter from the API and analytics managers, and an
 * advertisement presenter whose ad request is a bound reference to the advertisement manager. Two
 * factories in this package call these methods on each get(), and each call builds a new object.
 */
package sdk.fannex.inject.module.presenter.standings;

import dagger.Provides;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.presenter.advertisement.AdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.presenter.standings.IStandingsPresenter;
import sdk.fannex.ui.mvp.presenter.standings.StandingsPresenter;

/**
 * Binds the standings presenter and an advertisement presenter on the standings' sponsorship
 * (GDY006).
 */
@dagger.Module
public class StandingsModule {

    @Provides
    public IStandingsPresenter provideStandingsPresenter(
            IApiManager apiManager, IAnalyticsManager analyticsManager) {
        return new StandingsPresenter(apiManager, analyticsManager);
    }

    @Provides
    protected IAdvertisementPresenter provideIAdvertisementPresenter(
            IAnalyticsManager analyticsManager, IAdvertisementManager advertisementManager) {
        // Binding the reference throws a NullPointerException at once if the manager is null.
        // fetchAdvStandings runs only when the presenter invokes it.
        return new AdvertisementPresenter(
                advertisementManager::fetchAdvStandings, analyticsManager);
    }
}
