package sdk.fannex.ui.mvp.view.linecharts;

import java.util.List;

import sdk.fannex.entity.linecharts.LineChart;

/**
 * The line charts screen: the home and visitor teams' charts, a progress indicator while they
 * load, and the load's error.
 */
public interface ILineChartsView {

    void showProgress();

    void hideProgress();

    void handleError(Throwable throwable);

    void onLineChartsReceived(List<LineChart> lineCharts);
}
