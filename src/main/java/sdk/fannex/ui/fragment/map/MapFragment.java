/*
 * Shows a venue map image from an injected presenter, with a progress bar while it loads and a
 * retry snackbar for some API errors. injectFragment builds the presenter through MapModule and
 * registers it with this fragment as its view. onViewCreated binds the widgets and then asks the
 * presenter to load. The presenter answers through the view callbacks: showProgress and
 * hideProgress toggle the bar, onMapReceived draws the image, and handleError may offer a Retry
 * that calls loadMap again. The widget fields stay null until onViewCreated, so these callbacks
 * rely on it having run.
 */
package sdk.fannex.ui.fragment.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import sdk.fannex.R;
import sdk.fannex.api.exception.ApiException;
import sdk.fannex.entity.map.VenueMap;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.map.MapModule;
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment;
import sdk.fannex.ui.mvp.presenter.map.IMapPresenter;
import sdk.fannex.ui.mvp.view.map.IMapView;

public class MapFragment extends AdvertisementNavigableFragment implements IMapView {

    /**
     * Public so MapFragment_MembersInjector can assign it directly; it is null until
     * injectFragment runs.
     */
    @Inject
    public IMapPresenter mapPresenter;

    private CoordinatorLayout coordinatorLayout;

    private ImageView map_imageView;
    private ProgressBar progressBar;

    public static MapFragment create() {
        return new MapFragment();
    }

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        fragmentComponent
                .plus(new MapModule())
                .inject(this);

        // Registers the presenter that inject(this) just set, so this must come after injection.
        registerPresenter(mapPresenter, this);
    }

    @Override
    public ImageView provideAdvView() {
        return getView().findViewById(R.id.adv_view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fannex_fragment_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final Toolbar toolbar = view.findViewById(R.id.toolbar);

        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);

        map_imageView = view.findViewById(R.id.map_imageView);
        progressBar = view.findViewById(R.id.progressBar);

        setToolbar(toolbar, true);

        // Called after the widgets are bound, so the progress and result callbacks find non-null
        // fields.
        mapPresenter.loadMap();
    }

    @Override
    public void onMapReceived(VenueMap map) {
        // fit() waits until the ImageView is measured and sizes the image to it; centerInside
        // keeps the aspect ratio, so the whole map fits inside the view.
        Picasso
                .get()
                .load(map.getVenueMapUrl())
                .fit()
                .centerInside()
                .into(map_imageView);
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
        // Only an ApiException whose code is not 500 shows a snackbar. A 404 shows its message
        // with a Retry action, while a 500 or any other Throwable changes nothing on screen here.
        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).getCode() != HttpURLConnection.HTTP_INTERNAL_ERROR) {
                // LENGTH_INDEFINITE keeps the bar visible until it is dismissed or Retry is
                // tapped. Retry calls loadMap again and can end up back here if it fails again.
                Snackbar
                        .make(coordinatorLayout, throwable.getMessage(), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.fannex_snackbar_retry, view -> mapPresenter.loadMap())
                        .show();
            }
        }
    }
}
