/*
 * Loads a venue's sections and a section's seats, and sends check-ins through a shared request
 * helper. The helper shows progress, runs on io, answers on the main thread and reaches the view
 * only while one is attached. Sections are kept in one list that both section getters filter. An
 * accepted check-in is saved to preferences, then to the cache, then posted on the bus, in that
 * order, before the view hears of it.
 */
package sdk.fannex.ui.mvp.presenter.checkIn;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sdk.fannex.bus.ISpecificBus;
import sdk.fannex.bus.busevents.CheckInEvent;
import sdk.fannex.entity.Section;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.ui.fragment.checkin.CheckInFragment;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.checkIn.ICheckInView;

/**
 * Sections and seats come from the server; an accepted check-in is stored for its event, becomes
 * the cache's check-in and is posted on the bus (CheckInEvent) so the dashboard shows it, then
 * handed to the view.
 */
public class CheckInPresenter extends BasePresenter<ICheckInView> implements ICheckInPresenter {

    private final IAppCacheManager appCacheManager;
    private final IApiManager apiManager;
    private final IPreferenceManager preferenceManager;
    private final ISpecificBus bus;
    private final IAnalyticsManager analyticsManager;

    /**
     * This list is empty until loadSections answers, and each answer replaces it as a whole.
     */
    private List<Section> sections = new ArrayList<>();

    public CheckInPresenter(IAppCacheManager appCacheManager, IApiManager apiManager,
                            IPreferenceManager preferenceManager, ISpecificBus bus,
                            IAnalyticsManager analyticsManager) {
        this.appCacheManager = appCacheManager;
        this.apiManager = apiManager;
        this.preferenceManager = preferenceManager;
        this.bus = bus;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void loadSections() {
        // Nothing goes to the view here; the screen reads the list later through getSections and
        // getSuits.
        request(apiManager.getSections(), sectionList -> sections = sectionList);
    }

    @Override
    public List<Section> getSections() {
        // A new list is made on each call. For example, sections A (suite), B and C give [B, C]
        // here and [A] from getSuits.
        return Stream.of(sections).filter(section -> !section.isSuite()).collect(Collectors.toList());
    }

    @Override
    public List<Section> getSuits() {
        return Stream.of(sections).filter(Section::isSuite).collect(Collectors.toList());
    }

    @Override
    public void loadSeats(String sectionId) {
        request(apiManager.getSeats(sectionId), seats -> getView().onLoadSeats(seats));
    }

    @Override
    public void loadSeats(String sectionId, CheckInFragment.DialogViewModel model) {
        // This is the same request as above, but the model is handed back with the seats.
        request(apiManager.getSeats(sectionId), seats -> getView().onLoadSeats(seats, model));
    }

    @Override
    public void checkIn(Integer eventId, String section, String row, Integer seat) {
        request(apiManager.checkIn(eventId, section, row, seat), response -> {
            // A refused check-in is not stored or posted, but the view still receives the
            // response.
            if (response.getCheckedIn()) {
                preferenceManager.setEventOnCheckIn(response);
                appCacheManager.setCheckInInfo(response);
                bus.post(new CheckInEvent(response));
            }
            getView().onCheckIn(response);
        });
    }

    @Override
    public void sendAnalytics(String featureCode, String adId) {
        // The stat is sent on io and not added to the subscriptions, so detaching does not cancel
        // it, and errors are only printed.
        analyticsManager.statsCreate(featureCode, adId)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Runs a request with the progress shown; its answer goes to onAnswer, a failure to the
     * view's error path.
     */
    private <T> void request(Observable<T> observable, Action1<T> onAnswer) {
        // A call made with no view attached still runs the request, just without showing progress.
        if (getView() != null) {
            getView().showProgress();
        }
        addSubscription(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    // The progress is hidden only if a view is still attached, and the answer is
                    // dropped if none is.
                    if (getView() != null) {
                        getView().hideProgress();
                        onAnswer.call(answer);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().hideProgress();
                        getView().handleError(throwable);
                    }
                }));
    }
}
