package sdk.fannex.ui.fragment.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import sdk.fannex.R;
import sdk.fannex.entity.Alert;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.alerts.AlertModule;
import sdk.fannex.ui.fragment.base.advertisement.AdvertisementNavigableFragment;
import sdk.fannex.ui.mvp.presenter.alerts.view.IAlertPresenter;
import sdk.fannex.ui.mvp.view.alerts.IAlertView;

/**
 * One alert: its picture (the shared element the list's image moves into, under the transition
 * name it was created with), headline and text.
 */
public class AlertFragment extends AdvertisementNavigableFragment implements IAlertView {

    private static final String ARG_ALERT = "alert";
    private static final String ARG_TRANSITION_NAME = "transition_name";

    @Inject
    public IAlertPresenter presenter;

    public static AlertFragment create(Alert alert, String transitionName) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ALERT, alert);
        args.putString(ARG_TRANSITION_NAME, transitionName);
        AlertFragment fragment = new AlertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        fragmentComponent.plus(new AlertModule())
                .inject(this);

        registerPresenter(presenter, this);
    }

    @Override
    public ImageView provideAdvView() {
        return getView().findViewById(R.id.adv_view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fannex_fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Alert alert = requireArguments().getParcelable(ARG_ALERT);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ImageView imageView = view.findViewById(R.id.detail_imageView);

        setToolbar(toolbar, true);

        ViewCompat.setTransitionName(imageView, requireArguments().getString(ARG_TRANSITION_NAME));
        Picasso.get().load(alert.getImageLink()).into(imageView);
        ((TextView) view.findViewById(R.id.headline_textView)).setText(alert.getHeadline());
        ((TextView) view.findViewById(R.id.description_textView)).setText(alert.getDescription());
    }
}
