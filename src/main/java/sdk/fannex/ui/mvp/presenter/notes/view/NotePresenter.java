package sdk.fannex.ui.mvp.presenter.notes.view;

import rx.schedulers.Schedulers;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.notes.INoteView;

/**
 * Attaching the game note detail posts its stat (GDY002, the code its sponsor image is shown under).
 */
public class NotePresenter extends BasePresenter<INoteView> implements INotePresenter {

    private final IAnalyticsManager analyticsManager;

    public NotePresenter(IAnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void attachView(INoteView view) {
        super.attachView(view);
        analyticsManager.statsCreate("GDY002", null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace);
    }
}
