package sdk.fannex.ui.mvp.presenter.alerts.view;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.alerts.IAlertView;

/**
 * The alert detail's presenter: attaching the screen posts its stat.
 */
public interface IAlertPresenter extends IPresenter<IAlertView> {
}
