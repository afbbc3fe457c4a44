/*
 * A map load sends a stat post and the venue map fetch side by side. The stat's result is dropped
 * and its errors are printed. The fetch works on the io scheduler and returns to the main thread
 * to update the view's progress and content.
 */
package sdk.fannex.ui.mvp.presenter.map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.map.IMapView;

/**
 * Loads the current team's venue map from the server and posts the map's feature stat (GDY010)
 * with each load.
 */
public class MapPresenter extends BasePresenter<IMapView> implements IMapPresenter {

    private static final String FEATURE_CODE = "GDY010";

    private final IApiManager apiManager;
    private final IAnalyticsManager analyticsManager;

    public MapPresenter(IApiManager apiManager, IAnalyticsManager analyticsManager) {
        this.apiManager = apiManager;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void loadMap() {
        // The stat is not awaited and has no main-thread step. Its success does nothing, and its
        // failure never reaches the view.
        addSubscription(analyticsManager.statsCreate(FEATURE_CODE, null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace));

        // Progress is shown before subscribing, and both outcomes of the fetch hide it.
        getView().showProgress();
        addSubscription(apiManager.getMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    getView().hideProgress();
                    // The map goes to the view exactly as the server returned it.
                    getView().onMapReceived(map);
                }, throwable -> {
                    // On failure the progress hides before the view handles the error.
                    getView().hideProgress();
                    getView().handleError(throwable);
                }));
    }
}
