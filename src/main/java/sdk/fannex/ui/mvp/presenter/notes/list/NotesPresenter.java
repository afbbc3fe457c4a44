package sdk.fannex.ui.mvp.presenter.notes.list;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.notes.INotesView;

/**
 * Loads the game note list. Attaching the screen posts the game notes feature stat (GDY001).
 */
public class NotesPresenter extends BasePresenter<INotesView> implements INotesPresenter {

    private final IApiManager apiManager;
    private final IAnalyticsManager analyticsManager;

    public NotesPresenter(IApiManager apiManager, IAnalyticsManager analyticsManager) {
        this.apiManager = apiManager;
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void attachView(INotesView view) {
        super.attachView(view);
        analyticsManager.statsCreate("GDY001", null)
                .subscribeOn(Schedulers.io())
                .subscribe(aVoid -> {
                }, Throwable::printStackTrace);
    }

    @Override
    public void loadNotes(boolean isRefresh) {
        showLoading(isRefresh);
        addSubscription(apiManager.getNotes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notes -> {
                    hideLoading(isRefresh);
                    getView().onNotesReceived(notes);
                }, throwable -> {
                    hideLoading(isRefresh);
                    getView().handleError(throwable);
                }));
    }

    private void showLoading(boolean isRefresh) {
        if (isRefresh) {
            getView().showRefreshProgress();
        } else {
            getView().showProgress();
        }
    }

    private void hideLoading(boolean isRefresh) {
        if (isRefresh) {
            getView().hideRefreshProgress();
        } else {
            getView().hideProgress();
        }
    }
}
