/*
 * Injects a FanPicsFragment using FanPicsModule's bindings together with those it inherits from
 * its parent component.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.fan.FanPicsModule;
import sdk.fannex.ui.fragment.fanpics.FanPicsFragment;

@Subcomponent(
        modules = {
                FanPicsModule.class
        }
)
public interface FanPicsSubcomponent {

    void inject(FanPicsFragment fragment);

}
