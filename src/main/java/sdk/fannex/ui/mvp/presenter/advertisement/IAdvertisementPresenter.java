package sdk.fannex.ui.mvp.presenter.advertisement;

import sdk.fannex.entity.Sponsorship;
import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.advertisement.IAdvertisementView;

/**
 * Shows a screen's sponsorship and handles a click on it.
 */
public interface IAdvertisementPresenter extends IPresenter<IAdvertisementView> {

    void loadAdvertisement();

    void onAdvertisementClicked(Sponsorship sponsorship);
}
