/*
 * Injects a StandingsFragment from StandingsModule's bindings combined with those of the parent
 * component it was created from.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.standings.StandingsModule;
import sdk.fannex.ui.fragment.standings.StandingsFragment;

@Subcomponent(
        modules = {
                StandingsModule.class
        }
)
public interface StandingsSubcomponent {

    void inject(StandingsFragment fragment);

}
