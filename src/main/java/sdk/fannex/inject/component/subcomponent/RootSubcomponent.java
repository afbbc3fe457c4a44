/*
 * Injects a RootActivity from two modules: RootModule, and NavigationManagerModule, whose
 * navigation manager is bound to the FragmentManager that module was built with.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.navigation.NavigationManagerModule;
import sdk.fannex.inject.module.presenter.root.RootModule;
import sdk.fannex.ui.activity.root.RootActivity;

@Subcomponent(
        modules = {
                RootModule.class,
                NavigationManagerModule.class
        }
)
public interface RootSubcomponent {

    void inject(RootActivity activity);

}
