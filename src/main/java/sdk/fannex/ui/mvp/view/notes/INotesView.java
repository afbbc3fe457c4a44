package sdk.fannex.ui.mvp.view.notes;

import java.util.List;

import sdk.fannex.entity.Note;

/**
 * The note list screen: the first load shows the progress bar, a swipe reload the refresh
 * spinner.
 */
public interface INotesView {

    void onNotesReceived(List<Note> notes);

    void showProgress();

    void hideProgress();

    void showRefreshProgress();

    void hideRefreshProgress();

    void handleError(Throwable throwable);
}
