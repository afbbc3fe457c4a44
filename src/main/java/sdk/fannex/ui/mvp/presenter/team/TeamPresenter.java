package sdk.fannex.ui.mvp.presenter.team;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.entity.team.Team;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.team.ITeamView;

/**
 * Loads the customer's teams from the server. Picking a team stores it as the current team and
 * reloads the app info (app start, carousels, sponsorships) for it; the view is told once that is
 * done.
 */
public class TeamPresenter extends BasePresenter<ITeamView> implements ITeamPresenter {

    private final IApiManager apiManager;
    private final IPreferenceManager preferenceManager;
    private final IAppCacheManager appCacheManager;

    public TeamPresenter(IApiManager apiManager,
                         IPreferenceManager preferenceManager,
                         IAppCacheManager appCacheManager) {
        this.apiManager = apiManager;
        this.preferenceManager = preferenceManager;
        this.appCacheManager = appCacheManager;
    }

    @Override
    public void loadTeams(boolean isRefresh) {
        showProgress(isRefresh);
        addSubscription(apiManager.getTeams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(teams -> {
                    hideProgress(isRefresh);
                    getView().onTeamsReceived(teams);
                }, throwable -> {
                    hideProgress(isRefresh);
                    throwable.printStackTrace();
                }));
    }

    @Override
    public void setActiveTeam(Team team) {
        preferenceManager.setCurrentTeam(team);

        getView().showProgress();
        // true: the stored app start belongs to the team picked before, so it is loaded anew.
        addSubscription(appCacheManager.reloadAppInfo(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    getView().hideProgress();
                    getView().onActiveTeamSet();
                }, throwable -> {
                    getView().hideProgress();
                    throwable.printStackTrace();
                }));
    }

    private void showProgress(boolean isRefresh) {
        if (isRefresh) {
            getView().showRefreshProgress();
        } else {
            getView().showProgress();
        }
    }

    private void hideProgress(boolean isRefresh) {
        if (isRefresh) {
            getView().hideRefreshProgress();
        } else {
            getView().hideProgress();
        }
    }
}
