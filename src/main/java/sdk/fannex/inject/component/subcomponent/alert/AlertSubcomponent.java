/*
 * Injects a single-alert AlertFragment from AlertModule plus the parent's bindings; the list
 * screen uses a separate subcomponent.
 */
package sdk.fannex.inject.component.subcomponent.alert;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.alerts.AlertModule;
import sdk.fannex.ui.fragment.alerts.AlertFragment;

@Subcomponent(
        modules = {
                AlertModule.class
        }
)
public interface AlertSubcomponent {

    void inject(AlertFragment fragment);

}
