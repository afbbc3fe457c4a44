/*
 * Declares one sponsor-ad lookup per placement in the app. Each returns an Observable of an
 * Optional Sponsorship, so a caller gets either the sponsorship to show or an empty Optional. None
 * of the lookups takes an argument, so the placement is fixed by which method is called.
 */
package sdk.fannex.manager;

import com.annimon.stream.Optional;

import rx.Observable;

import sdk.fannex.entity.Sponsorship;

public interface IAdvertisementManager {
    Observable<Optional<Sponsorship>> fetchAdvGameSchedule();

    Observable<Optional<Sponsorship>> fetchAdvStandings();

    Observable<Optional<Sponsorship>> fetchAdvLineChart();

    Observable<Optional<Sponsorship>> fetchAdvAlertList();

    Observable<Optional<Sponsorship>> fetchAdvAlertDetails();

    Observable<Optional<Sponsorship>> fetchAdvNotesList();

    Observable<Optional<Sponsorship>> fetchAdvNotesDetail();

    Observable<Optional<Sponsorship>> fetchAdvDealsList();

    Observable<Optional<Sponsorship>> fetchAdvDealsDetail();

    Observable<Optional<Sponsorship>> fetchAdvMap();

    Observable<Optional<Sponsorship>> fetchAdvFiftyFifty();

    Observable<Optional<Sponsorship>> fetchAdvTwitter();

    Observable<Optional<Sponsorship>> fetchAdvGamedayHome();
}
