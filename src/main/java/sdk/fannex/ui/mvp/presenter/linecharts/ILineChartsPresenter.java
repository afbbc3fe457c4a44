package sdk.fannex.ui.mvp.presenter.linecharts;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.linecharts.ILineChartsView;

/**
 * Loads the current team's line charts.
 */
public interface ILineChartsPresenter extends IPresenter<ILineChartsView> {

    void loadLineCharts();
}
