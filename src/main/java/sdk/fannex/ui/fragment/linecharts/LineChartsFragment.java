/*
 * Shows line charts for two teams. The user picks home or visitor and then forwards, defense or
 * goalies, and a RecyclerView lists the matching lines under column headers suited to that role.
 * The presenter is injected and registered, and onViewCreated binds the widgets and starts the
 * load. onLineChartsReceived stores the result, names the team buttons and redraws. Both radio
 * groups report to onCheckedChanged, which rebuilds the list from the stored charts and the two
 * current selections, and shows a toast instead while there is no data.
 */
package sdk.fannex.ui.fragment.linecharts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import sdk.fannex.R;
import sdk.fannex.api.exception.ApiException;
import sdk.fannex.entity.linecharts.Line;
import sdk.fannex.entity.linecharts.LineChart;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.linecharts.LineChartsModule;
import sdk.fannex.ui.adapter.linecharts.LineChartsAdapter;
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment;
import sdk.fannex.ui.mvp.presenter.linecharts.ILineChartsPresenter;
import sdk.fannex.ui.mvp.view.linecharts.ILineChartsView;

public class LineChartsFragment extends AdvertisementNavigableFragment implements ILineChartsView, RadioGroup.OnCheckedChangeListener
{
	@Inject
	public ILineChartsPresenter lineChartsPresenter;

	private RadioGroup      teamRadioGroup;
	private RadioGroup      roleRadioGroup;
	private RadioButton     homeRadioButton;
	private RadioButton     visitorRadioButton;
	private TextView        left_textView;
	private TextView        center_textView;
	private TextView        right_textView;
	private LineChartsAdapter adapter;

	private CoordinatorLayout coordinatorLayout;
	private ProgressBar       progressBar;

	/**
	 * Set by onLineChartsReceived. Index 0 is the home chart and index 1 the visitor chart,
	 * matching the team buttons.
	 */
	private List<LineChart> lineCharts;

	public static LineChartsFragment create()
	{
		return new LineChartsFragment();
	}

	@Override
	public void injectFragment(FragmentComponent fragmentComponent)
	{
		fragmentComponent.plus(new LineChartsModule()).inject(this);
		// Injection must come before registerPresenter, because lineChartsPresenter is null until
		// inject runs.
		registerPresenter(lineChartsPresenter, this);
	}

	@Override
	public ImageView provideAdvView()
	{
		return getView().findViewById(R.id.adv_view);
	}

	public LineChartsFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The adapter is created once per fragment instance and is attached to each RecyclerView
		// built in onViewCreated, so it outlives a recreated view.
		adapter = new LineChartsAdapter(getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fannex_fragment_line_charts, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		Toolbar toolbar = view.findViewById(R.id.toolbar);
		coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
		RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
		recyclerView.setAdapter(adapter);
		progressBar = view.findViewById(R.id.progressBar);
		//teams
		homeRadioButton = view.findViewById(R.id.home_radioButton);
		teamRadioGroup = view.findViewById(R.id.team_radioGroup);
		// This fragment listens to both groups, so a change in either group redraws the list using
		// both current selections.
		teamRadioGroup.setOnCheckedChangeListener(this);
		//roles
		roleRadioGroup = view.findViewById(R.id.role_radioGroup);
		roleRadioGroup.setOnCheckedChangeListener(this);
		visitorRadioButton = view.findViewById(R.id.visitor_radioButton);
		left_textView = view.findViewById(R.id.left_textView);
		center_textView = view.findViewById(R.id.center_textView);
		right_textView = view.findViewById(R.id.right_textView);

		setToolbar(toolbar, true);

		// Loading starts only after every widget that onCheckedChanged touches has been bound.
		lineChartsPresenter.loadLineCharts();
	}

	@Override
	public void onLineChartsReceived(List<LineChart> lineCharts)
	{
		this.lineCharts = lineCharts;
		// Index 0 is home and index 1 is visitor. A shorter list leaves the labels alone, so an
		// empty result reaches the empty check in onCheckedChanged, and the visitor button can't
		// be picked.
		if (lineCharts.size() > 1)
		{
			homeRadioButton.setText(lineCharts.get(0).getTeam().getTeamName());
			visitorRadioButton.setText(lineCharts.get(1).getTeam().getTeamName());
		}
		visitorRadioButton.setEnabled(lineCharts.size() > 1);
		// Redraws with the current selections. onCheckedChanged reads neither argument, so null
		// and 0 are placeholders.
		onCheckedChanged(null, 0);
	}

	@Override
	public void showProgress()
	{
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress()
	{
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void handleError(Throwable throwable)
	{
		// Only an ApiException whose code is not 500 shows a snackbar, and its retry action calls
		// loadLineCharts again.
		if (throwable instanceof ApiException)
		{
			if (((ApiException) throwable).getCode() != HttpURLConnection.HTTP_INTERNAL_ERROR)
			{
				Snackbar.make(coordinatorLayout, throwable.getMessage(), Snackbar.LENGTH_INDEFINITE)
						.setAction(R.string.fannex_snackbar_retry, view -> lineChartsPresenter.loadLineCharts())
						.show();
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		List<Line> lines;
		int teamId = teamRadioGroup.getCheckedRadioButtonId();

		// lineCharts stays null until the presenter has delivered data
		if (lineCharts != null && !lineCharts.isEmpty())
		{
			LineChart lineChart;

			// A group with nothing checked returns -1 from getCheckedRadioButtonId and reaches the
			// exception, so each group must keep one button checked.
			if (teamId == R.id.home_radioButton)
			{
				lineChart = lineCharts.get(0);
			}
			else if (teamId == R.id.visitor_radioButton)
			{
				lineChart = lineCharts.get(1);
			}
			else
			{
				throw new IllegalArgumentException("This RadioButton is not supported");
			}

			int roleId = roleRadioGroup.getCheckedRadioButtonId();

			// Forwards show all three headers. Defense hides the center header but keeps its
			// space, since INVISIBLE is used rather than GONE. Goalies show only the center
			// header, with the goalie label.
			if (roleId == R.id.forwards_radioButton)
			{
				lines = lineChart.getForwards();
				left_textView.setVisibility(View.VISIBLE);
				center_textView.setVisibility(View.VISIBLE);
				center_textView.setText(R.string.fannex_linecharts_center);
				right_textView.setVisibility(View.VISIBLE);
			}
			else if (roleId == R.id.defense_radioButton)
			{
				left_textView.setVisibility(View.VISIBLE);
				center_textView.setVisibility(View.INVISIBLE);
				center_textView.setText(R.string.fannex_linecharts_center);
				right_textView.setVisibility(View.VISIBLE);
				lines = lineChart.getDefence();
			}
			else if (roleId == R.id.goalies_radioButton)
			{
				left_textView.setVisibility(View.INVISIBLE);
				center_textView.setVisibility(View.VISIBLE);
				center_textView.setText(R.string.fannex_linecharts_goalie);
				right_textView.setVisibility(View.INVISIBLE);
				lines = lineChart.getGoalies();
			}
			else
			{
				throw new IllegalArgumentException("This RadioButton is not supported");
			}

			// Hands the chosen team's list for the chosen role to the adapter.
			adapter.setLineList(lines);
		}
		else
		{
			// Reached when a selection changes before data arrives, or when the presenter delivers
			// an empty list.
			Toast.makeText(getContext(), R.string.fannex_try_later, Toast.LENGTH_SHORT).show();
		}
	}
}
