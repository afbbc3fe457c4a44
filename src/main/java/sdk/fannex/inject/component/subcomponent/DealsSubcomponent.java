/*
 * Fills a DealListFragment's injected members from DealsModule and the bindings of the component
 * that created it.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.deals.DealsModule;
import sdk.fannex.ui.fragment.deals.DealListFragment;

@Subcomponent(
        modules = {
                DealsModule.class
        }
)
public interface DealsSubcomponent {

    void inject(DealListFragment fragment);

}
