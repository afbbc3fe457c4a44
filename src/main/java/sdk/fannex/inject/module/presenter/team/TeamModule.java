/*
 * Supplies the two team presenters from overlapping collaborators. The chooser takes preferences
 * and the app cache, and the team presenter takes the API manager as well. Each method builds a
 * new presenter per call and holds no state.
 */
package sdk.fannex.inject.module.presenter.team;

import dagger.Provides;

import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.presenter.team.ITeamChoosePresenter;
import sdk.fannex.ui.mvp.presenter.team.ITeamPresenter;
import sdk.fannex.ui.mvp.presenter.team.TeamChoosePresenter;
import sdk.fannex.ui.mvp.presenter.team.TeamPresenter;

/**
 * Binds the presenters of the two team screens: the chooser shown after the splash and the team
 * screen opened from the dashboard.
 */
@dagger.Module
public class TeamModule {

    @Provides
    public ITeamChoosePresenter provideTeamChooserPresenter(IPreferenceManager preferenceManager,
                                                            IAppCacheManager appCacheManager) {
        return new TeamChoosePresenter(preferenceManager, appCacheManager);
    }

    @Provides
    public ITeamPresenter provideTeamPresenter(IApiManager apiManager,
                                               IPreferenceManager preferenceManager,
                                               IAppCacheManager appCacheManager) {
        // Unlike the chooser, this presenter also receives the API manager, passed first to match
        // its constructor's order of API, preferences, cache.
        return new TeamPresenter(apiManager, preferenceManager, appCacheManager);
    }
}
