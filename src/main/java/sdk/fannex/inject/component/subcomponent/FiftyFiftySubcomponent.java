/*
 * Injects a FiftyFiftyFragment, with FiftyFiftyModule supplying the screen's bindings and the
 * parent component supplying the shared services.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.fiftyfifty.FiftyFiftyModule;
import sdk.fannex.ui.fragment.fiftyfifty.FiftyFiftyFragment;

@Subcomponent(
        modules = {
                FiftyFiftyModule.class
        }
)
public interface FiftyFiftySubcomponent {

    void inject(FiftyFiftyFragment fragment);

}
