package sdk.fannex.ui.mvp.presenter.deals.view;

import rx.schedulers.Schedulers;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.deals.IDealView;

/**
 * Attaching the deal detail posts its stat (GDY004, the code its sponsor image is shown under).
 */
public class DealPresenter extends BasePresenter<IDealView> implements IDealPresenter {

    private final IAnalyticsManager analyticsManager;

    public DealPresenter(IAnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void attachView(IDealView view) {
        super.attachView(view);
        analyticsManager.statsCreate("GDY004", null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace);
    }
}
