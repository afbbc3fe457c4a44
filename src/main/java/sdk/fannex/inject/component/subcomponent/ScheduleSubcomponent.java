/*
 * Injects a ScheduleFragment with ScheduleModule's bindings plus those the parent component
 * exposes to its subcomponents.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.ScheduleModule;
import sdk.fannex.ui.fragment.schedule.ScheduleFragment;

@Subcomponent(
        modules = {
                ScheduleModule.class
        }
)
public interface ScheduleSubcomponent {

    void inject(ScheduleFragment fragment);

}
