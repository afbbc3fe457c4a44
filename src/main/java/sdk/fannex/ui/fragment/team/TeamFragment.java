/*
 * Team picker screen that lists teams and makes the tapped one the active team. Dagger injects the
 * presenter and preference manager in injectFragment, and the presenter is then registered with
 * this view. onCreate builds the adapter once, and onViewCreated wires the toolbar, the check-in
 * message, the list and swipe-to-refresh, then starts the first load. The presenter reports back
 * through onTeamsReceived, the progress methods and onActiveTeamSet, which opens the dashboard.
 */
package sdk.fannex.ui.fragment.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import javax.inject.Inject;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.entity.team.Team;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.team.TeamModule;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.adapter.team.TeamsAdapter;
import sdk.fannex.ui.fragment.base.navigable.BaseNavigableComponentFragment;
import sdk.fannex.ui.mvp.presenter.team.ITeamPresenter;
import sdk.fannex.ui.mvp.view.team.ITeamView;

public class TeamFragment extends BaseNavigableComponentFragment implements ITeamView, TeamsAdapter.OnClickListener {

    /**
     * Argument key written by create(true); create(false) and create() leave the arguments unset.
     */
    public static final String KEY_EXTRA_SHOW_TOOLBAR = "extra_show_toolbar";

    @Inject
    public ITeamPresenter teamPresenter;
    @Inject
    protected IPreferenceManager preferenceManager;

    private TeamsAdapter teamsAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;


    /**
     * Only a true flag creates a Bundle, so create(false) builds the same fragment as create().
     */
    public static TeamFragment create(boolean showToolbar) {
        TeamFragment teamFragment = new TeamFragment();
        if (showToolbar) {
            Bundle args = new Bundle();
            args.putBoolean(KEY_EXTRA_SHOW_TOOLBAR, showToolbar);
            teamFragment.setArguments(args);
        }
        return teamFragment;
    }

    public static TeamFragment create() {
        return new TeamFragment();
    }

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        // Injection has to come first: teamPresenter is null until inject runs, and
        // registerPresenter needs it.
        fragmentComponent.plus(new TeamModule()).inject(this);

        registerPresenter(teamPresenter, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // preferenceManager must already be injected here. The adapter is built once per fragment,
        // so it outlives view recreation, and it gets the current team only as it stood at
        // creation.
        teamsAdapter = new TeamsAdapter(getContext(), this, preferenceManager.getCurrentTeam());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fannex_fragment_team, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppBarLayout appBarLayout = view.findViewById(R.id.appbar_layout);
        // Forces the app bar visible whatever the layout's default is.
        appBarLayout.setVisibility(View.VISIBLE);

        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        final RecyclerView teamsRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        setToolbar(toolbar,true);

        TextView checkedInMessage = view.findViewById(R.id.checkedInMessage);
        // The check-in message shows only while the app cache holds check-in info; it is checked
        // once, when the view is created.
        if(Fannex.getFannex().getAppComponent().provideIAppCacheManager().getCheckInInfo() != null){
            checkedInMessage.setVisibility(View.VISIBLE);
        }else{
            checkedInMessage.setVisibility(View.GONE);
        }

        teamsRecyclerView.setAdapter(teamsAdapter);

        // Pull-to-refresh asks for loadTeams(true), while the first load below uses false; the
        // presenter decides what the flag changes.
        swipeRefreshLayout.setOnRefreshListener(() -> teamPresenter.loadTeams(true));

        teamPresenter.loadTeams(false);

    }

    @Override
    public void onTeamsReceived(List<Team> teams) {
        // Replaces the adapter's whole list with the presenter's result.
        teamsAdapter.setTeamList(teams);
    }

    @Override
    public void onActiveTeamSet() {
        // Runs after the presenter has confirmed the team chosen in onClick, so navigation waits
        // for that result.
        getNavigationManager().startDashboardScreen();
    }

    @Override
    public void onClick(Team team) {
        teamPresenter.setActiveTeam(team);
    }

    @Override
    public void showProgress() {
        // progressBar and swipeRefreshLayout are set in onViewCreated, so these four methods must
        // not be called before the view exists.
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

}
