/*
 * Dagger fills standingsPresenter through a StandingsModule subcomponent, and the presenter is
 * attached right away. onViewCreated finds the views, then asks the presenter to load, and the
 * presenter answers through showProgress, hideProgress, onStandingsReceived and handleError. The
 * standings list is shared by onStandingsReceived and onTabSelected, and a tab's position is its
 * index in that list.
 */
package sdk.fannex.ui.fragment.standings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import sdk.fannex.R;
import sdk.fannex.api.exception.ApiException;
import sdk.fannex.entity.standings.Standing;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.standings.StandingsModule;
import sdk.fannex.ui.adapter.standings.StandingsAdapter;
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment;
import sdk.fannex.ui.mvp.presenter.standings.IStandingsPresenter;
import sdk.fannex.ui.mvp.view.standings.IStandingsView;

/**
 * Screen that shows the current team's standings: one tab per table the server holds (a league,
 * conference or division), the picked table's teams in the list below. It starts loading as soon
 * as its view exists and offers a retry on most API errors.
 */
public class StandingsFragment extends AdvertisementNavigableFragment
        implements IStandingsView, TabLayout.OnTabSelectedListener {

    @Inject
    public IStandingsPresenter standingsPresenter;

    /**
     * Snackbars for load errors are anchored here.
     */
    private CoordinatorLayout coordinatorLayout;

    private ProgressBar progressBar;

    private TabLayout tabLayout;

    /**
     * It is built once in onCreate and outlives the view, so a recreated view binds the same
     * adapter in onViewCreated.
     */
    private StandingsAdapter adapter;

    /**
     * It is null until the first answer, then replaced by each later one. Tabs are added in this
     * list's order, so tab position N shows standings.get(N).
     */
    private List<Standing> standings;

    public static StandingsFragment create() {
        return new StandingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before any view exists, so onViewCreated always has an adapter to bind.
        adapter = new StandingsAdapter(getContext());
    }

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        fragmentComponent
                .plus(new StandingsModule())
                .inject(this);

        // This must come after inject, because standingsPresenter is null until then.
        registerPresenter(standingsPresenter, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fannex_fragment_standings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.progressBar);

        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);

        tabLayout = view.findViewById(R.id.standings_tabLayout);
        // The listener is added before any tab exists, so the first tab that onStandingsReceived
        // adds reaches onTabSelected.
        tabLayout.addOnTabSelectedListener(this);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);

        setToolbar((Toolbar) view.findViewById(R.id.toolbar), true);

        // The load is started last, after progressBar, tabLayout and coordinatorLayout are set,
        // since the presenter's callbacks use them.
        standingsPresenter.loadStandings();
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
    public void handleError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            // Non-API throwables and HTTP 500 responses show nothing. Other API errors show a
            // snackbar that stays until it is dismissed, and its action repeats loadStandings().
            if (((ApiException) throwable).getCode() != HttpURLConnection.HTTP_INTERNAL_ERROR) {
                Snackbar
                        .make(coordinatorLayout, throwable.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.fannex_snackbar_retry, view -> standingsPresenter.loadStandings())
                        .show();
            }
        }
    }

    @Override
    public void onStandingsReceived(List<Standing> standings) {
        // The list is stored before any tab is added, because adding the first tab calls
        // onTabSelected, which reads it.
        this.standings = standings;
        // Tabs from an earlier load, such as one before a retry, are dropped so the positions
        // start at 0 again.
        tabLayout.removeAllTabs();
        // The first tab added is selected, and onTabSelected fills the list with its teams.
        for (Standing standing : standings) {
            tabLayout.addTab(tabLayout.newTab().setText(standing.getName()));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // For example, picking the second of three tabs gives position 1 and shows
        // standings.get(1)'s teams.
        adapter.setStandingTeamList(standings.get(tab.getPosition()).getTeams());
    }

    /**
     * Nothing changes when a tab loses selection; the next selected tab replaces the list.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Picking the current tab again leaves its list as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public ImageView provideAdvView() {
        // getView() is non-null only while the view exists, so this works only after onCreateView.
        return getView().findViewById(R.id.adv_view);
    }
}
