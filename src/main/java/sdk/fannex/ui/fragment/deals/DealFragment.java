/*
 * Opens one deal in the shared detail layout. create stores the deal's image link, headline and
 * description under the deals title, and injectFragment adds the deal module and then registers
 * the injected presenter with this view.
 */
package sdk.fannex.ui.fragment.deals;

import javax.inject.Inject;

import sdk.fannex.R;
import sdk.fannex.entity.Deal;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.deals.DealModule;
import sdk.fannex.ui.fragment.base.DetailFragment;
import sdk.fannex.ui.mvp.presenter.deals.view.IDealPresenter;
import sdk.fannex.ui.mvp.view.deals.IDealView;

/**
 * One deal, as DetailFragment shows it.
 */
public class DealFragment extends DetailFragment implements IDealView {

    @Inject
    public IDealPresenter presenter;

    public static DealFragment create(Deal deal, String transitionName) {
        return withArguments(new DealFragment(), R.string.fannex_deals, deal.getImageLink(), deal.getHeadline(),
                deal.getDescription(), transitionName);
    }

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        fragmentComponent.plus(new DealModule())
                .inject(this);

        // This must come after inject(); before that call the presenter field is still null.
        registerPresenter(presenter, this);
    }
}
