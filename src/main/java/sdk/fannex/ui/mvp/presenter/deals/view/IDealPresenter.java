package sdk.fannex.ui.mvp.presenter.deals.view;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.deals.IDealView;

/**
 * The deal detail's presenter: attaching the screen posts its stat.
 */
public interface IDealPresenter extends IPresenter<IDealView> {
}
