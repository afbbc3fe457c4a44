/*
 * Shows a list of schedules from an injected presenter in a RecyclerView, with a progress bar
 * while loading and a retry snackbar for some API errors. The adapter is created in onCreate with
 * the activity and the navigation manager, and is reattached in each onViewCreated before the load
 * starts. Results go to onSchedulesReceived, which hands them to the adapter. Errors go to
 * handleError, whose Retry action calls loadSchedules again. The widget fields stay null until
 * onViewCreated binds them.
 */
package sdk.fannex.ui.fragment.schedule;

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

import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import sdk.fannex.R;
import sdk.fannex.api.exception.ApiException;
import sdk.fannex.entity.schedule.Schedule;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.ScheduleModule;
import sdk.fannex.ui.adapter.schedule.SchedulesAdapter;
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment;
import sdk.fannex.ui.mvp.presenter.schedule.ISchedulePresenter;
import sdk.fannex.ui.mvp.view.schedule.IScheduleView;

public class ScheduleFragment extends AdvertisementNavigableFragment implements IScheduleView {

    /**
     * Public so ScheduleFragment_MembersInjector can assign it; it is null until injectFragment
     * runs, and onViewCreated depends on it being set.
     */
    @Inject
    public ISchedulePresenter schedulePresenter;

    private CoordinatorLayout coordinatorLayout;

    private ProgressBar progressBar;

    private SchedulesAdapter adapter;

    public static ScheduleFragment create() {
        return new ScheduleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses getActivity() and getNavigationManager(), so it runs only after the fragment is
        // attached. The adapter lasts as long as the fragment, not just the view.
        adapter = new SchedulesAdapter(getActivity(), getNavigationManager());
    }

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        fragmentComponent
                .plus(new ScheduleModule())
                .inject(this);

        // Must come after inject(this), which sets the presenter registered here.
        registerPresenter(schedulePresenter, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fannex_fragment_schedule, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = view.findViewById(R.id.progressBar);

        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);

        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        // The same adapter instance is attached each time the view is created, so a recreated list
        // still shows the schedules last received.
        recyclerView.setAdapter(adapter);

        setToolbar((Toolbar) view.findViewById(R.id.toolbar), true);

        // Runs last, after progressBar and coordinatorLayout are bound, because the presenter may
        // call showProgress or handleError.
        schedulePresenter.loadSchedules();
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
        // Uses the same filter as the map screen. An ApiException with code 404 shows its message
        // and a Retry action, while code 500 or any other Throwable shows nothing here.
        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).getCode() != HttpURLConnection.HTTP_INTERNAL_ERROR) {
                // The snackbar stays until it is dismissed or Retry calls loadSchedules again,
                // which can lead back here if that load also fails.
                Snackbar
                        .make(coordinatorLayout, throwable.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.fannex_snackbar_retry, view -> schedulePresenter.loadSchedules())
                        .show();
            }
        }
    }

    @Override
    public void onSchedulesReceived(List<Schedule> scheduleList) {
        adapter.setScheduleList(scheduleList);
    }

    @Override
    public ImageView provideAdvView() {
        // Looked up on every call, so it only works while the fragment has a view.
        return getView().findViewById(R.id.adv_view);
    }
}
