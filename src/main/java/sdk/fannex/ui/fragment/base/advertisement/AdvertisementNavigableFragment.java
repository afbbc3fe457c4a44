package sdk.fannex.ui.fragment.base.advertisement;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import sdk.fannex.entity.Sponsorship;
import sdk.fannex.ui.fragment.base.navigable.BaseNavigableComponentFragment;
import sdk.fannex.ui.mvp.presenter.advertisement.IAdvertisementPresenter;
import sdk.fannex.ui.mvp.view.advertisement.IAdvertisementView;

/**
 * A navigable screen with a sponsor image: its advertisement presenter (injected by the
 * subclass's injector) shows the screen's sponsorship in provideAdvView() each time the screen
 * resumes.
 */
public abstract class AdvertisementNavigableFragment extends BaseNavigableComponentFragment implements IAdvertisementView {

    @Inject
    public IAdvertisementPresenter advertisementPresenter;

    /**
     * @return the view that shows the sponsor image, or null while the screen has none
     */
    public abstract ImageView provideAdvView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPresenter(advertisementPresenter, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        advertisementPresenter.loadAdvertisement();
    }

    @Override
    public void showAdvertisement(Sponsorship sponsorship) {
        ImageView advView = getView() == null ? null : provideAdvView();
        if (advView == null) {
            return;
        }
        Picasso.get().load(sponsorship.getAds().getImageLink()).into(advView);
        advView.setVisibility(View.VISIBLE);
        advView.setOnClickListener(view -> advertisementPresenter.onAdvertisementClicked(sponsorship));
    }

    @Override
    public void openAdvertisement(String url) {
        getNavigationManager().startWebViewScreen(url, null, null, true, true);
    }
}
