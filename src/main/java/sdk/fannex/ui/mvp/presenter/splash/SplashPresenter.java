package sdk.fannex.ui.mvp.presenter.splash;

import android.content.Context;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.team.Team;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.receiver.INetworkStateReceiver;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.splash.ISplashView;

/**
 * Offline, the view shows the network error; online, the teams are loaded. One team is made
 * current by the API manager and the root screen opens once the app info of that team is in the
 * cache; several teams open the chooser, which loads the app info of the team picked.
 */
public class SplashPresenter extends BasePresenter<ISplashView>
        implements ISplashPresenter, INetworkStateReceiver.NetworkStateReceiverListener {

    private final INetworkStateReceiver networkStateReceiver;
    private final IPreferenceManager preferenceManager;
    private final IAppCacheManager appCacheManager;

    /**
     * Fannex.init reloads the app info of the team that was current then. Once this screen has seen
     * the network down or a load fail, that reload may have failed too, so it is done again.
     */
    private boolean appInfoInDoubt;

    public SplashPresenter(INetworkStateReceiver networkStateReceiver,
                           IPreferenceManager preferenceManager,
                           IAppCacheManager appCacheManager) {
        this.networkStateReceiver = networkStateReceiver;
        this.preferenceManager = preferenceManager;
        this.appCacheManager = appCacheManager;
    }

    @Override
    public void attachView(ISplashView view) {
        super.attachView(view);
        networkStateReceiver.addListener(this);
    }

    @Override
    public void detachView() {
        networkStateReceiver.removeListener(this);
        super.detachView();
    }

    @Override
    public void load(Context context) {
        if (!networkStateReceiver.isConnected(context)) {
            onLoadError(null);
            return;
        }
        addSubscription(appCacheManager.getTeams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTeamsLoaded, this::onLoadError));
    }

    private void onTeamsLoaded(List<Team> teams) {
        if (getView() == null) {
            return;
        }
        // Zero teams count as several, as in ApiManager.getTeams: the chooser shows what there is.
        if (teams.size() != 1) {
            getView().openTeamChooser();
            return;
        }
        // The cache keeps one team's app info; the one it holds now (in memory, or stored for the
        // current team) may belong to the team that was current at init, or be missing when no
        // team was current then (the first start) or the init reload failed.
        Team team = preferenceManager.getCurrentTeam();
        AppStart appStart = appCacheManager.getAppStart();
        if (!appInfoInDoubt && appStart != null && team.getUid().equals(appStart.getUid())) {
            getView().openRootScreen();
            return;
        }
        addSubscription(appCacheManager.reloadAppInfo(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    if (getView() != null) {
                        getView().openRootScreen();
                    }
                }, this::onLoadError));
    }

    private void onLoadError(Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }
        appInfoInDoubt = true;
        if (getView() != null) {
            getView().showNetworkError();
        }
    }

    @Override
    public void networkAvailable() {
        // The error dialog's retry loads again; nothing starts by itself.
    }

    @Override
    public void networkUnavailable() {
        onLoadError(null);
    }
}
