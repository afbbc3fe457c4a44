/*
 * Drives the team chooser: it loads the teams from the app cache and, on a pick, stores the team
 * as current and reloads the app info, telling the view only after that reload ends. Both loads
 * run on the IO scheduler and report on the main thread. Progress shows until success or failure,
 * and either failure goes to onError. Each subscription is handed to the base presenter's
 * addSubscription.
 */
package sdk.fannex.ui.mvp.presenter.team;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.entity.team.Team;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.team.ITeamChooseView;

/**
 * Lists the customer's teams; the picked one becomes current and the app info is reloaded for it
 * before the view moves on.
 */
public class TeamChoosePresenter extends BasePresenter<ITeamChooseView> implements ITeamChoosePresenter {

    private final IPreferenceManager preferenceManager;
    private final IAppCacheManager appCacheManager;

    public TeamChoosePresenter(IPreferenceManager preferenceManager, IAppCacheManager appCacheManager) {
        this.preferenceManager = preferenceManager;
        this.appCacheManager = appCacheManager;
    }

    @Override
    public void loadTeams() {
        // Shown before subscribing; both outcomes below hide it again.
        getView().showProgress();
        // The teams come from the app cache manager, not straight from the API as in
        // TeamPresenter.
        addSubscription(appCacheManager.getTeams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(teams -> {
                    getView().hideProgress();
                    getView().onTeamsReceived(teams);
                }, this::onError));
    }

    @Override
    public void setActiveTeam(Team team) {
        // Setting the team also drops the stored app info of the previous one.
        preferenceManager.setCurrentTeam(team);
        getView().showProgress();
        // Runs after setCurrentTeam so the reload sees the new team; true asks for a fresh load
        // rather than the stored app info.
        addSubscription(appCacheManager.reloadAppInfo(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    getView().hideProgress();
                    // Called only once the reload has succeeded, so the next screen finds the new
                    // team's app info loaded.
                    getView().onActiveTeamSet();
                }, this::onError));
    }

    /**
     * Shared failure path of both loads: hides the progress shown before subscribing, then offers
     * the network error; the stack trace is only printed.
     */
    private void onError(Throwable error) {
        error.printStackTrace();
        getView().hideProgress();
        getView().showNetworkError();
    }
}
