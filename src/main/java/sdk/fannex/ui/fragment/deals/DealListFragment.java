/*
 * The deals list screen: injectFragment fills the presenters from a deals subcomponent and
 * registers the deals presenter, onCreate builds the adapter, and onViewCreated wires the views
 * and starts the first load. The presenter then drives the screen through the progress callbacks
 * and onDealsReceived, which hands each result to the adapter; a tapped row comes back through
 * onClick.
 */
package sdk.fannex.ui.fragment.deals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import javax.inject.Inject;

import sdk.fannex.R;
import sdk.fannex.entity.Deal;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.deals.DealsModule;
import sdk.fannex.ui.adapter.deals.DealsAdapter;
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment;
import sdk.fannex.ui.mvp.presenter.deals.list.IDealsPresenter;
import sdk.fannex.ui.mvp.view.deals.IDealsView;

/**
 * Screen that lists deals, reloads them on a pull-to-refresh and opens a deal when a row is
 * tapped.
 */
public class DealListFragment extends AdvertisementNavigableFragment implements IDealsView, DealsAdapter.OnClickListener {

    /**
     * Filled by the members injector through direct assignment, so it is null until
     * injectFragment's inject() returns.
     */
    @Inject
    protected IDealsPresenter dealsPresenter;

    /**
     * Built once in onCreate and kept across view recreation, so a new view is attached to the
     * same adapter.
     */
    private DealsAdapter dealsAdapter;

    /**
     * Both are looked up in onViewCreated and stay null before it, so the progress callbacks need
     * the view to exist.
     */
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;


    public static DealListFragment create() {
        return new DealListFragment();
    }

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        // plus() adds a DealsModule subcomponent; its inject() fills both dealsPresenter and
        // advertisementPresenter.
        fragmentComponent
                .plus(new DealsModule())
                .inject(this);

        // Registration has to follow inject(), because dealsPresenter is still null until the
        // component has filled it in.
        registerPresenter(dealsPresenter, this);
    }

    @Override
    public ImageView provideAdvView() {
        // Assumes the view exists; showAdvertisement checks getView() before calling this.
        return getView().findViewById(R.id.adv_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dealsAdapter = new DealsAdapter(getContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fannex_fragment_deal_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        progressBar = view.findViewById(R.id.progressBar);

        setToolbar(toolbar, true);

        recyclerView.setAdapter(dealsAdapter);

        // A pull passes true, so the presenter shows the refresh spinner instead of the progress
        // bar.
        swipeRefreshLayout.setOnRefreshListener(() -> dealsPresenter.loadDeals(true));

        // The first load passes false (progress bar) and runs again each time the view is created.
        dealsPresenter.loadDeals(false);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshProgress() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(Deal deal, ImageView imageView) {
        // The tapped row's image view is passed along with the deal.
        getNavigationManager().startDealScreen(deal, this, imageView);
    }

    @Override
    public void onDealsReceived(List<Deal> deals) {
        dealsAdapter.setDealList(deals);
    }
}
