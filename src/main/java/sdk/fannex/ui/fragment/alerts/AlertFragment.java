/*
 * Opens one alert in the shared detail layout. create packs the alert's image link, headline and
 * description under the alerts title, and injectFragment adds the alert module and then registers
 * the injected presenter with this view.
 */
package sdk.fannex.ui.fragment.alerts;

import javax.inject.Inject;

import sdk.fannex.R;
import sdk.fannex.entity.Alert;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.alerts.AlertModule;
import sdk.fannex.ui.fragment.base.DetailFragment;
import sdk.fannex.ui.mvp.presenter.alerts.view.IAlertPresenter;
import sdk.fannex.ui.mvp.view.alerts.IAlertView;

/**
 * One alert, as DetailFragment shows it.
 */
public class AlertFragment extends DetailFragment implements IAlertView {

    @Inject
    public IAlertPresenter presenter;

    public static AlertFragment create(Alert alert, String transitionName) {
        return withArguments(new AlertFragment(), R.string.fannex_alerts, alert.getImageLink(), alert.getHeadline(),
                alert.getDescription(), transitionName);
    }

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        fragmentComponent.plus(new AlertModule())
                .inject(this);

        // Registration follows inject(), because presenter stays null until the component fills
        // it.
        registerPresenter(presenter, this);
    }
}
