package sdk.fannex.ui.activity.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.inject.component.DaggerActivityComponent;
import sdk.fannex.inject.module.presenter.splash.SplashModule;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.activity.team.TeamChooseActivity;
import sdk.fannex.ui.fragment.errors.NetworkErrorDialogFragment;
import sdk.fannex.ui.mvp.presenter.splash.ISplashPresenter;
import sdk.fannex.ui.mvp.view.splash.ISplashView;

/**
 * The SDK's first screen, opened by the host app. It shows a progress while its presenter checks
 * the network and loads the teams, then opens the root screen or the team chooser.
 */
public class SplashActivity extends AppCompatActivity implements ISplashView, NetworkErrorDialogFragment.OnRetryClick {

    private static final String NETWORK_ERROR_TAG = "fannex_network_error";

    @Inject
    protected ISplashPresenter splashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fannex_activity_splash);

        DaggerActivityComponent.builder()
                .appComponent(Fannex.getFannex().getAppComponent())
                .build()
                .plus(new SplashModule())
                .inject(this);
        splashPresenter.attachView(this);

        // A dialog restored with the activity has lost its listener.
        NetworkErrorDialogFragment dialog = findNetworkErrorDialog();
        if (dialog != null) {
            dialog.setOnRetryClickListener(this);
        } else {
            splashPresenter.load(this);
        }
    }

    @Override
    protected void onDestroy() {
        splashPresenter.detachView();
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    private NetworkErrorDialogFragment findNetworkErrorDialog() {
        return (NetworkErrorDialogFragment) getFragmentManager().findFragmentByTag(NETWORK_ERROR_TAG);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void showNetworkError() {
        // One dialog at a time, however often the network is reported lost.
        if (findNetworkErrorDialog() != null || isFinishing()) {
            return;
        }
        NetworkErrorDialogFragment dialog = new NetworkErrorDialogFragment();
        dialog.setOnRetryClickListener(this);
        // The loss may be reported while the screen is stopped.
        getFragmentManager().beginTransaction().add(dialog, NETWORK_ERROR_TAG).commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onRetry() {
        // The dialog closes itself after this call; closed first, it is not mistaken for the one
        // to show if the load fails again at once.
        NetworkErrorDialogFragment dialog = findNetworkErrorDialog();
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
        }
        splashPresenter.load(this);
    }

    @Override
    public void openRootScreen() {
        startActivity(new Intent(this, RootActivity.class));
        finish();
    }

    @Override
    public void openTeamChooser() {
        startActivity(new Intent(this, TeamChooseActivity.class));
        finish();
    }
}
