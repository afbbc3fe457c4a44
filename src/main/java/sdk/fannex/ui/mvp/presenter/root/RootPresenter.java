package sdk.fannex.ui.mvp.presenter.root;

import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.root.IRootView;

/**
 * The root screen's presenter: attached for the screen's lifetime; the hosted screens load their
 * own data.
 */
public class RootPresenter extends BasePresenter<IRootView> implements IRootPresenter {
}
