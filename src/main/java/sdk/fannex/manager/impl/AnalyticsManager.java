package sdk.fannex.manager.impl;

import rx.Observable;

import sdk.fannex.entity.Sponsorship;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;

/**
 * Sends the stats only while the cached app start lists analytics (FNX007), checked when the
 * returned observable is subscribed; otherwise it completes without sending.
 */
public class AnalyticsManager implements IAnalyticsManager {

    /** The action of a feature stat: the feature's screen was opened. */
    private static final String ACTION_OPEN = "open";

    private final IApiManager apiManager;
    private final IAppCacheManager appCacheManager;

    public AnalyticsManager(IApiManager apiManager, IAppCacheManager appCacheManager) {
        this.apiManager = apiManager;
        this.appCacheManager = appCacheManager;
    }

    @Override
    public Observable<Void> statsCreate(String featureCode, String adId) {
        return Observable.defer(() -> appCacheManager.isAnalyticsEnable()
                ? apiManager.statsSponsor(adId, featureCode, ACTION_OPEN)
                : Observable.<Void>empty());
    }

    /**
     * The page is the sponsorship's feature; where on it the ad was clicked is not known here, so
     * x and y go unset.
     */
    @Override
    public Observable<Void> statsSponsor(Sponsorship sponsorship) {
        return Observable.defer(() -> appCacheManager.isAnalyticsEnable()
                ? apiManager.sponsorSponsor(sponsorship.getId(), sponsorship.getAds().getId(),
                        sponsorship.getFeatureCode(), sponsorship.getFeatureCode(), null, null)
                : Observable.<Void>empty());
    }
}
