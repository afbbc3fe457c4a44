package sdk.fannex.ui.mvp.presenter.alerts.view;

import rx.schedulers.Schedulers;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.alerts.IAlertView;

/**
 * Attaching the alert detail posts its stat (FNX002, the code its sponsor image is shown under).
 */
public class AlertPresenter extends BasePresenter<IAlertView> implements IAlertPresenter {

    private final IAnalyticsManager analyticsManager;

    public AlertPresenter(IAnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void attachView(IAlertView view) {
        super.attachView(view);
        analyticsManager.statsCreate("FNX002", null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace);
    }
}
