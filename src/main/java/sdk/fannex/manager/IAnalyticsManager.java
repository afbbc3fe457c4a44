package sdk.fannex.manager;

import rx.Observable;

import sdk.fannex.entity.Sponsorship;

/**
 * Posts feature and sponsor stats to the server while the app start lists analytics (FNX007);
 * otherwise the observables complete without sending anything.
 */
public interface IAnalyticsManager {

    /**
     * @param featureCode the feature (screen) the stat is for, e.g. "FNX005"
     * @param adId        the advertisement shown with it, or null
     */
    Observable<Void> statsCreate(String featureCode, String adId);

    /**
     * Posts a click on the sponsorship's ad.
     */
    Observable<Void> statsSponsor(Sponsorship sponsorship);
}
