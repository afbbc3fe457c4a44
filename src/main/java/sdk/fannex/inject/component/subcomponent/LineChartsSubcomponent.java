/*
 * Injects a LineChartsFragment with LineChartsModule's bindings, drawing the app-wide services it
 * needs from the parent component.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.linecharts.LineChartsModule;
import sdk.fannex.ui.fragment.linecharts.LineChartsFragment;

@Subcomponent(
        modules = {
                LineChartsModule.class
        }
)
public interface LineChartsSubcomponent {

    void inject(LineChartsFragment fragment);

}
