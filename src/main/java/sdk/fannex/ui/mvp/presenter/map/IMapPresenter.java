package sdk.fannex.ui.mvp.presenter.map;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.map.IMapView;

/**
 * Loads the current team's venue map.
 */
public interface IMapPresenter extends IPresenter<IMapView> {

    void loadMap();
}
