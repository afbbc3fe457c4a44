package sdk.fannex.ui.mvp.presenter.alerts.view;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.base.FeatureStatPresenter;
import sdk.fannex.ui.mvp.view.alerts.IAlertView;

/**
 * Attaching the alert detail posts its stat (FNX002, the code its sponsor image is shown under).
 */
public class AlertPresenter extends FeatureStatPresenter<IAlertView> implements IAlertPresenter {

    public AlertPresenter(IAnalyticsManager analyticsManager) {
        super(analyticsManager, "FNX002");
    }
}
