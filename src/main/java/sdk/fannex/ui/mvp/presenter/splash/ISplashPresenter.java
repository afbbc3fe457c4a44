package sdk.fannex.ui.mvp.presenter.splash;

import android.content.Context;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.splash.ISplashView;

public interface ISplashPresenter extends IPresenter<ISplashView> {

    /**
     * Checks the network, loads the teams and opens the next screen; called again on retry.
     *
     * @param context used to read the connectivity state
     */
    void load(Context context);
}
