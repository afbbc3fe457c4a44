/*
 * Injects the AlertListFragment from AlertsModule and the parent's bindings; the single-alert
 * screen uses a different subcomponent.
 */
package sdk.fannex.inject.component.subcomponent.alert;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.alerts.AlertsModule;
import sdk.fannex.ui.fragment.alerts.AlertListFragment;

@Subcomponent(
        modules = {
                AlertsModule.class
        }
)
public interface AlertsSubcomponent {

    void inject(AlertListFragment fragment);

}
