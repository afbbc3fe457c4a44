/*
 * Posts a fixed feature code to analytics each time a view is attached; subclasses pass the code
 * in and inherit the view and subscription handling.
 */
package sdk.fannex.ui.mvp.base;

import rx.schedulers.Schedulers;

import sdk.fannex.manager.IAnalyticsManager;

/**
 * Attaching the screen posts its feature stat.
 */
public abstract class FeatureStatPresenter<V> extends BasePresenter<V> {

    private final IAnalyticsManager analyticsManager;
    private final String featureCode;

    protected FeatureStatPresenter(IAnalyticsManager analyticsManager, String featureCode) {
        this.analyticsManager = analyticsManager;
        this.featureCode = featureCode;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // The stat is sent on the io scheduler with no ad id, its result is ignored and errors are
        // only printed. It is not added to the subscriptions, so detachView does not cancel it.
        analyticsManager.statsCreate(featureCode, null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace);
    }
}
