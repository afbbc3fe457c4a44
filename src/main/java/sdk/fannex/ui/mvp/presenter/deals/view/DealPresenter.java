package sdk.fannex.ui.mvp.presenter.deals.view;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.base.FeatureStatPresenter;
import sdk.fannex.ui.mvp.view.deals.IDealView;

/**
 * Attaching the deal detail posts its stat (GDY004, the code its sponsor image is shown under).
 */
public class DealPresenter extends FeatureStatPresenter<IDealView> implements IDealPresenter {

    public DealPresenter(IAnalyticsManager analyticsManager) {
        super(analyticsManager, "GDY004");
    }
}
