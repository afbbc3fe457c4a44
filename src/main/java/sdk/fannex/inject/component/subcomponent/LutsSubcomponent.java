/*
 * Injects a LutsActivity from LutsModule plus whatever the parent component that creates this
 * subcomponent provides.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.luts.LutsModule;
import sdk.fannex.ui.activity.luts.LutsActivity;

@Subcomponent(
        modules = {
                LutsModule.class
        }
)
public interface LutsSubcomponent {

    void inject(LutsActivity activity);

}
