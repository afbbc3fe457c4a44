/*
 * Injects a DealFragment from DealModule plus the parent's bindings, separate from the deal list's
 * subcomponent.
 */
package sdk.fannex.inject.component.subcomponent.deal;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.deals.DealModule;
import sdk.fannex.ui.fragment.deals.DealFragment;

@Subcomponent(
        modules = {
                DealModule.class
        }
)
public interface DealSubcomponent {

    void inject(DealFragment fragment);

}
