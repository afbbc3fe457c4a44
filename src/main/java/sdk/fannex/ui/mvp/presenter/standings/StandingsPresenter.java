/*
 * A standings load posts a stat and fetches the standings in parallel. The stat's result is
 * ignored and its errors are printed. The fetch subscribes on the io scheduler and hands results
 * to the main thread, where it clears the view's progress and shows the standings or the error.
 */
package sdk.fannex.ui.mvp.presenter.standings;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.standings.IStandingsView;

/**
 * Loads the current team's standings from the server and posts the standings' feature stat
 * (GDY006) with each load.
 */
public class StandingsPresenter extends BasePresenter<IStandingsView> implements IStandingsPresenter {

    private static final String FEATURE_CODE = "GDY006";

    private final IApiManager apiManager;
    private final IAnalyticsManager analyticsManager;

    public StandingsPresenter(IApiManager apiManager, IAnalyticsManager analyticsManager) {
        this.apiManager = apiManager;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void loadStandings() {
        // The stat is fire-and-forget: an empty success action and no main-thread step, so a
        // failed post never reaches the view.
        addSubscription(analyticsManager.statsCreate(FEATURE_CODE, null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace));

        // Progress appears before the fetch, and both outcomes below hide it first.
        getView().showProgress();
        addSubscription(apiManager.getStandings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(standings -> {
                    getView().hideProgress();
                    // The standings reach the view exactly as the server sent them.
                    getView().onStandingsReceived(standings);
                }, throwable -> {
                    // Hiding progress before passing on the error keeps a failed load from leaving
                    // the indicator up.
                    getView().hideProgress();
                    getView().handleError(throwable);
                }));
    }
}
