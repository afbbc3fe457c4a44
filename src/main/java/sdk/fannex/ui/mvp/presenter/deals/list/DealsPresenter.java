package sdk.fannex.ui.mvp.presenter.deals.list;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.deals.IDealsView;

/**
 * Loads the deal list. Attaching the screen posts the deals feature stat (GDY003).
 */
public class DealsPresenter extends BasePresenter<IDealsView> implements IDealsPresenter {

    private final IApiManager apiManager;
    private final IAnalyticsManager analyticsManager;

    public DealsPresenter(IApiManager apiManager, IAnalyticsManager analyticsManager) {
        this.apiManager = apiManager;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void attachView(IDealsView view) {
        super.attachView(view);
        analyticsManager.statsCreate("GDY003", null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace);
    }

    @Override
    public void loadDeals(boolean isRefresh) {
        showLoading(isRefresh);
        addSubscription(apiManager.getDeals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deals -> {
                    hideLoading(isRefresh);
                    getView().onDealsReceived(deals);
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
