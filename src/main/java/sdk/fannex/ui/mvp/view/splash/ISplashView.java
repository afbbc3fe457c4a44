package sdk.fannex.ui.mvp.view.splash;

/**
 * The splash screen as its presenter sees it: where the start goes once the teams are known.
 */
public interface ISplashView {

    /**
     * No network, or the teams or app info could not be loaded; the user may retry.
     */
    void showNetworkError();

    void openRootScreen();

    void openTeamChooser();
}
