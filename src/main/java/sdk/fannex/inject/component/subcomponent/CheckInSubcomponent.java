/*
 * Injects a CheckInFragment from CheckInModule's bindings plus those of the parent component it is
 * created from.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.checkIn.CheckInModule;
import sdk.fannex.ui.fragment.checkin.CheckInFragment;

@Subcomponent(
        modules = {
                CheckInModule.class
        }
)
public interface CheckInSubcomponent {

    void inject(CheckInFragment fragment);

}
