/*
 * Runs the team-picking screen. onCreate injects the presenter and preference manager, attaches
 * this activity as the presenter's view and asks for teams. The presenter then answers through
 * onTeamsReceived, the progress methods, onActiveTeamSet or showNetworkError. The pickedTeam field
 * ties a tap to its outcome: it blocks further taps until the activity finishes or the load fails,
 * and a failure clears it so the retry action can repeat the same pick. detachView in onDestroy
 * ends the link that attachView set up.
 */
package sdk.fannex.ui.activity.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import javax.inject.Inject;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.entity.team.Team;
import sdk.fannex.inject.component.DaggerActivityComponent;
import sdk.fannex.inject.module.presenter.team.TeamModule;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.adapter.team.TeamsAdapter;
import sdk.fannex.ui.mvp.presenter.team.ITeamChoosePresenter;
import sdk.fannex.ui.mvp.view.team.ITeamChooseView;

/**
 * Lists the customer's teams after the splash; the picked team becomes current and the root screen
 * opens with its dashboard.
 */
public class TeamChooseActivity extends AppCompatActivity implements ITeamChooseView, TeamsAdapter.OnClickListener {

    @Inject
    protected ITeamChoosePresenter teamChoosePresenter;
    @Inject
    protected IPreferenceManager preferenceManager;

    private TeamsAdapter teamsAdapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * The team whose app info is being loaded; a retry loads it again.
     */
    private Team pickedTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fannex_activity_team_choose);

        // Injection has to come before attachView and before the adapter is built, because both
        // read injected fields that stay null until inject returns.
        DaggerActivityComponent.builder()
                .appComponent(Fannex.getFannex().getAppComponent())
                .build()
                .plus(new TeamModule())
                .inject(this);
        teamChoosePresenter.attachView(this);

        recyclerView = findViewById(R.id.teamChoose_recyclerView);
        progressBar = findViewById(R.id.teamChoose_progressBar);
        // The adapter reads the stored current team only once, so its highlight shows the team
        // that was current when the screen opened, not later picks.
        teamsAdapter = new TeamsAdapter(this, this, preferenceManager.getCurrentTeam());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(teamsAdapter);

        teamChoosePresenter.loadTeams();
    }

    @Override
    protected void onDestroy() {
        teamChoosePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onClick(Team team) {
        // Picks made while one is loading are ignored.
        if (pickedTeam != null) {
            return;
        }
        pickedTeam = team;
        teamChoosePresenter.setActiveTeam(team);
    }

    @Override
    public void onTeamsReceived(List<Team> teams) {
        teamsAdapter.setTeamList(teams);
    }

    @Override
    public void onActiveTeamSet() {
        // The activity finishes after it starts the root screen, so Back from the root screen does
        // not come back to team choice.
        startActivity(new Intent(this, RootActivity.class));
        finish();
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
    public void showNetworkError() {
        // The picked team is copied and the field is cleared before the snackbar appears. Taps
        // then work again, and the retry lambda still knows what failed: a saved team repeats that
        // pick, and null means the team list failed, so the list is reloaded.
        Team team = pickedTeam;
        pickedTeam = null;
        Snackbar.make(recyclerView, R.string.fannex_team_choose_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.fannex_snackbar_retry, view -> {
                    if (team != null) {
                        onClick(team);
                    } else {
                        teamChoosePresenter.loadTeams();
                    }
                })
                .show();
    }
}
