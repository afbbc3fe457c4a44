/*
 * Declares a Dagger subcomponent that uses the bindings from DashboardModule to fill the
 * injectable members of a DashboardFragment.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.dashboard.DashboardModule;
import sdk.fannex.ui.fragment.dashboard.DashboardFragment;

@Subcomponent(
        modules = {
                DashboardModule.class
        }
)
public interface DashboardSubcomponent {

    void inject(DashboardFragment fragment);

}
