package sdk.fannex.ui.mvp.presenter.advertisement;

import com.annimon.stream.Optional;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import sdk.fannex.entity.Sponsorship;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.advertisement.IAdvertisementView;

/**
 * Reads the screen's sponsorship from the source it was built with (one of IAdvertisementManager's
 * fetch methods) and shows it; a click posts the sponsor stats and opens the ad's page.
 */
public class AdvertisementPresenter extends BasePresenter<IAdvertisementView> implements IAdvertisementPresenter {

    private final Func0<Observable<Optional<Sponsorship>>> sponsorshipSource;
    private final IAnalyticsManager analyticsManager;
    private Subscription sponsorshipSubscription;

    public AdvertisementPresenter(Func0<Observable<Optional<Sponsorship>>> sponsorshipSource,
                                  IAnalyticsManager analyticsManager) {
        this.sponsorshipSource = sponsorshipSource;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void loadAdvertisement() {
        // The source keeps emitting on every refresh of the cached sponsorships, so a new load
        // replaces the earlier one.
        if (sponsorshipSubscription != null) {
            sponsorshipSubscription.unsubscribe();
        }
        sponsorshipSubscription = sponsorshipSource.call()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sponsorship -> {
                    if (sponsorship.isPresent() && getView() != null) {
                        getView().showAdvertisement(sponsorship.get());
                    }
                }, Throwable::printStackTrace);
        addSubscription(sponsorshipSubscription);
    }

    @Override
    public void onAdvertisementClicked(Sponsorship sponsorship) {
        analyticsManager.statsSponsor(sponsorship)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace);
        getView().openAdvertisement(sponsorship.getAds().getUrl());
    }
}
