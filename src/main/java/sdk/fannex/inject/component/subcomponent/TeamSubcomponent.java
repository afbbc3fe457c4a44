/*
 * One TeamModule graph serves two targets: inject fills either a TeamChooseActivity or a
 * TeamFragment, with the same bindings.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.team.TeamModule;
import sdk.fannex.ui.activity.team.TeamChooseActivity;
import sdk.fannex.ui.fragment.team.TeamFragment;

@Subcomponent(
        modules = {
                TeamModule.class
        }
)
public interface TeamSubcomponent {

    void inject(TeamChooseActivity activity);

    void inject(TeamFragment fragment);

}
