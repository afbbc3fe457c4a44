package sdk.fannex.ui.mvp.presenter.alerts.list;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.alerts.IAlertsView;

/**
 * Loads the alert list. Attaching the screen posts the alerts feature stat (FNX001).
 */
public class AlertsPresenter extends BasePresenter<IAlertsView> implements IAlertsPresenter {

    private final IApiManager apiManager;
    private final IAnalyticsManager analyticsManager;

    public AlertsPresenter(IApiManager apiManager, IAnalyticsManager analyticsManager) {
        this.apiManager = apiManager;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void attachView(IAlertsView view) {
        super.attachView(view);
        analyticsManager.statsCreate("FNX001", null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace);
    }

    @Override
    public void loadAlerts(boolean isRefresh) {
        showLoading(isRefresh);
        addSubscription(apiManager.getAlerts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(alerts -> {
                    hideLoading(isRefresh);
                    getView().onAlertsReceived(alerts);
                }, throwable -> {
                    hideLoading(isRefresh);
                    getView().handleError(throwable);
                }));
    }

    private void showLoading(boolean isRefresh) {
        if (isRefresh) {
            getView().showRefreshProgress();
        } else {
            getView().showProgress();
        }
    }

    private void hideLoading(boolean isRefresh) {
        if (isRefresh) {
            getView().hideRefreshProgress();
        } else {
            getView().hideProgress();
        }
    }
}
