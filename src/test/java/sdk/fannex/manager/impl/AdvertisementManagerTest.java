/*
 * Checks which sponsorship AdvertisementManager hands a screen. The manager gets a cache, built by
 * a dynamic proxy, that answers with a list parsed from JSON, and each answer is read
 * synchronously. The assertions expect the first entry whose feature code fits the screen and
 * which carries ads; no match, an empty list and a null list each give an empty Optional.
 */
package sdk.fannex.manager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import rx.Observable;

import sdk.fannex.entity.Sponsorship;
import sdk.fannex.manager.IAppCacheManager;

/**
 * AdvertisementManager's choice of a screen's sponsorship from the cached list.
 */
public class AdvertisementManagerTest {

    /**
     * Entry 1 has a feature code but no ads object, so a lookup by that code must skip it and land
     * on 3; entry 4 shares the code too, so an answer of 4 would mean the last match was taken.
     */
    private static final String SPONSORSHIPS = "["
            + "{\"id\":\"1\",\"featureCode\":\"GDY005\"},"
            + "{\"id\":\"2\",\"featureCode\":\"GDY006\",\"ads\":{\"id\":\"ad2\"}},"
            + "{\"id\":\"3\",\"featureCode\":\"GDY005\",\"ads\":{\"id\":\"ad3\"}},"
            + "{\"id\":\"4\",\"featureCode\":\"GDY005\",\"ads\":{\"id\":\"ad4\"}}]";

    @Test
    public void aScreenGetsTheFirstSponsorshipWithItsFeatureCodeAndAds() {
        AdvertisementManager manager = new AdvertisementManager(cacheWith(sponsorships()));

        assertEquals("3", first(manager.fetchAdvGameSchedule()).get().getId());
        assertEquals("2", first(manager.fetchAdvStandings()).get().getId());
    }

    @Test
    public void noSponsorshipForTheScreenGivesAnEmptyOptional() {
        assertFalse(first(new AdvertisementManager(cacheWith(sponsorships())).fetchAdvMap()).isPresent());
        assertFalse(first(new AdvertisementManager(cacheWith(Collections.emptyList())).fetchAdvMap()).isPresent());
        // The cache may answer with null, and the manager is expected to treat that as no
        // sponsorships.
        assertFalse(first(new AdvertisementManager(cacheWith(null)).fetchAdvMap()).isPresent());
    }

    private static List<Sponsorship> sponsorships() {
        return new Gson().fromJson(SPONSORSHIPS, new TypeToken<List<Sponsorship>>() {}.getType());
    }

    private static Optional<Sponsorship> first(Observable<Optional<Sponsorship>> observable) {
        // single() fails unless the Observable emits exactly one item, so each fetch is also
        // checked to answer once.
        return observable.toBlocking().single();
    }

    /**
     * A cache that answers fetchSponsorships with the list; nothing else is called.
     */
    private static IAppCacheManager cacheWith(List<Sponsorship> list) {
        return (IAppCacheManager) Proxy.newProxyInstance(IAppCacheManager.class.getClassLoader(),
                new Class<?>[]{IAppCacheManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("fetchSponsorships")) {
                        return Observable.just(list);
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }
}
