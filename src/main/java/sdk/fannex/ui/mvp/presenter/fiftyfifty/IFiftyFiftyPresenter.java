/*
 * Contract for the 50/50 screen's presenter, which has one call that loads the draw.
 */
package sdk.fannex.ui.mvp.presenter.fiftyfifty;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.fiftyfifty.IFiftyFiftyView;

/**
 * Loads the current team's 50/50 draw.
 */
public interface IFiftyFiftyPresenter extends IPresenter<IFiftyFiftyView> {

    void loadFiftyFifty();
}
