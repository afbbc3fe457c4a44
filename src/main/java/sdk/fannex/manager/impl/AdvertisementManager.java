/*
 * Answers each sponsor-ad lookup from the sponsorships that the cache manager fetches. Every
 * public method passes its own fixed feature code to getSponsorship. That method picks the first
 * sponsorship with that code which also has ads. A missing ad is signalled by an empty Optional
 * rather than by an error.
 */
package sdk.fannex.manager.impl;

import com.annimon.stream.Optional;

import rx.Observable;

import sdk.fannex.entity.Sponsorship;
import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAppCacheManager;

public class AdvertisementManager implements IAdvertisementManager {

    /**
     * Sole source of sponsorship data; every lookup calls its fetchSponsorships again rather than
     * keeping a copy here.
     */
    private IAppCacheManager appCacheManager;

    public AdvertisementManager(IAppCacheManager appCacheManager) {
        this.appCacheManager = appCacheManager;
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvGameSchedule() {
        // The public methods differ only in the code that is compared against
        // Sponsorship.getFeatureCode().
        return getSponsorship("GDY005");
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvStandings() {
        return getSponsorship("GDY006");
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvLineChart() {
        return getSponsorship("GDY007");
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvAlertList() {
        return getSponsorship("FNX001");
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvAlertDetails() {
        return getSponsorship("FNX002");
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvNotesList() {
        return getSponsorship("GDY001");
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvNotesDetail() {
        return getSponsorship("GDY002");
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvDealsList() {
        return getSponsorship("GDY003");
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvDealsDetail() {
        return getSponsorship("GDY004");
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvMap() {
        return getSponsorship("GDY010");
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvFiftyFifty() {
        return getSponsorship("GDY011");
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvTwitter() {
        return getSponsorship("GDY012");
    }

    @Override
    public Observable<Optional<Sponsorship>> fetchAdvGamedayHome() {
        return getSponsorship("GDY013");
    }

    /**
     * Emits one Optional for each list that fetchSponsorships emits. For example, take the list [X
     * with code GDY003 and no ads, Y with code GDY003 and ads]: fetchAdvDealsList yields
     * Optional.of(Y). If no entry qualifies, firstOrDefault gives null, and Optional.ofNullable
     * turns that into an empty Optional.
     */
    private Observable<Optional<Sponsorship>> getSponsorship(String featureCode) {
        return appCacheManager.fetchSponsorships().flatMap(list -> {
            // A null or empty list short-circuits to an empty Optional without scanning.
            if (list == null || list.isEmpty())
                return Observable.just(Optional.empty());
            return Observable.from(list)
                    .firstOrDefault(null, sponsorship -> sponsorship.getFeatureCode().equals(featureCode) && sponsorship.getAds() != null)
                    .map(Optional::ofNullable);
        });
    }
}
