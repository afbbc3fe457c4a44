/*
 * Each load starts two separate server calls: a stat post whose result is thrown away, and the
 * 50/50 fetch. The fetch runs on the io scheduler and reports on the main thread, where it drives
 * the progress indicator and the view.
 */
package sdk.fannex.ui.mvp.presenter.fiftyfifty;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.entity.fiftyfifty.FiftyFifty;
import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.fiftyfifty.IFiftyFiftyView;

/**
 * Loads the current team's 50/50 draws from the server and shows the first one with its
 * background; an empty list shows nothing. Posts the 50/50's feature stat (GDY011) with each load.
 */
public class FiftyFiftyPresenter extends BasePresenter<IFiftyFiftyView> implements IFiftyFiftyPresenter {

    private static final String FEATURE_CODE = "GDY011";

    private final IApiManager apiManager;
    private final IAnalyticsManager analyticsManager;

    public FiftyFiftyPresenter(IApiManager apiManager, IAnalyticsManager analyticsManager) {
        this.apiManager = apiManager;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void loadFiftyFifty() {
        // Nothing waits for the stat. It has an empty success action and no main-thread hop, so it
        // never reaches the view, and a failure only prints its stack trace.
        addSubscription(analyticsManager.statsCreate(FEATURE_CODE, null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace));

        // Progress shows before the fetch starts, and both the success and the error path hide it
        // first.
        getView().showProgress();
        addSubscription(apiManager.getFiftyFifty()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fiftyFifties -> {
                    getView().hideProgress();
                    // With an empty list the progress still hides, but the view gets no draw or
                    // background. For example, [a, b] shows only a, and [] leaves the screen as it
                    // was.
                    if (!fiftyFifties.isEmpty()) {
                        FiftyFifty fiftyFifty = fiftyFifties.get(0);
                        getView().setBackgroundUrl(fiftyFifty.getBackgroundUrl());
                        getView().onFiftyFiftyReceived(fiftyFifty);
                    }
                }, throwable -> {
                    // Hiding the progress before handing over the error keeps the indicator from
                    // staying up after a failed fetch.
                    getView().hideProgress();
                    getView().handleError(throwable);
                }));
    }
}
