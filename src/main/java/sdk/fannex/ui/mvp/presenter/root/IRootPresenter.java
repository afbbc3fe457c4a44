/*
 * Root screen presenter contract; it adds nothing to the base presenter.
 */
package sdk.fannex.ui.mvp.presenter.root;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.root.IRootView;

public interface IRootPresenter extends IPresenter<IRootView> {
}
