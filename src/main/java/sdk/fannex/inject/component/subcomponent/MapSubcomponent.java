/*
 * Injects a MapFragment from MapModule, with app-wide services coming from the parent component.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.map.MapModule;
import sdk.fannex.ui.fragment.map.MapFragment;

@Subcomponent(
        modules = {
                MapModule.class
        }
)
public interface MapSubcomponent {

    void inject(MapFragment fragment);

}
