package sdk.fannex.ui.mvp.view.fiftyfifty;

import sdk.fannex.entity.fiftyfifty.FiftyFifty;

/**
 * The 50/50 screen: the draw's total and winning ticket, its background image, a progress
 * indicator while it loads, and the load's error.
 */
public interface IFiftyFiftyView {

    void showProgress();

    void hideProgress();

    void handleError(Throwable throwable);

    void onFiftyFiftyReceived(FiftyFifty fiftyFifty);

    void setBackgroundUrl(String backgroundUrl);
}
