package sdk.fannex.ui.mvp.presenter.notes.list;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.notes.INotesView;

public interface INotesPresenter extends IPresenter<INotesView> {

    /**
     * Loads the current team's game notes.
     *
     * @param isRefresh true for a swipe reload (refresh spinner), false for a first load (progress
     *                  bar)
     */
    void loadNotes(boolean isRefresh);
}
