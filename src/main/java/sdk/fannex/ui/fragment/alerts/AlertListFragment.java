/*
 * Shows a refreshable list of alerts and opens an alert screen when one is tapped. The fragment
 * receives its presenter by injection and registers itself as that presenter's view. It asks the
 * presenter to load alerts once its view exists and again on each swipe-to-refresh. Results and
 * progress changes come back through the IAlertsView callbacks. The adapter reports taps through
 * onClick, which hands off to the host activity's navigation manager.
 */
package sdk.fannex.ui.fragment.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import javax.inject.Inject;

import sdk.fannex.R;
import sdk.fannex.entity.Alert;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.alerts.AlertsModule;
import sdk.fannex.ui.adapter.alerts.AlertsAdapter;
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment;
import sdk.fannex.ui.mvp.presenter.alerts.list.IAlertsPresenter;
import sdk.fannex.ui.mvp.view.alerts.IAlertsView;

public class AlertListFragment extends AdvertisementNavigableFragment implements IAlertsView, AlertsAdapter.OnClickListener {

    @Inject
    public IAlertsPresenter alertsPresenter;

    private AlertsAdapter alertsAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        fragmentComponent.plus(new AlertsModule())
                .inject(this);

        // Registration needs the injected presenter, so it must come after inject; this fragment
        // is passed as the view that receives the presenter's callbacks.
        registerPresenter(alertsPresenter, this);
    }

    @Override
    public ImageView provideAdvView() {
        // Looks up the ad image in the fragment's root view, so this only works after onCreateView
        // has returned a view.
        return getView().findViewById(R.id.adv_view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate rather than onViewCreated, so the same adapter and its items are
        // reattached if the view is rebuilt.
        alertsAdapter = new AlertsAdapter(getContext(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fannex_fragment_alert_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        progressBar = view.findViewById(R.id.progressBar);

        setToolbar(toolbar, true);

        recyclerView.setAdapter(alertsAdapter);

        // Swipe-driven loads pass true and the initial load below passes false; the flag is the
        // only difference between the two calls.
        swipeRefreshLayout.setOnRefreshListener(() -> alertsPresenter.loadAlerts(true));

        alertsPresenter.loadAlerts(false);
    }

    @Override
    public void onAlertsReceived(List<Alert> alertList) {
        alertsAdapter.setItemList(alertList);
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
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(Alert alert, ImageView primaryImage) {
        // The tapped primary image travels with the alert, so the navigation manager receives it
        // when starting the alert screen.
        getNavigationManager().startAlertScreen(alert, this, primaryImage);
    }

    public static AlertListFragment create() {
        return new AlertListFragment();
    }

}
