/*
 * Receives the loaded notes; the other list-screen calls come from IListView.
 */
package sdk.fannex.ui.mvp.view.notes;

import java.util.List;

import sdk.fannex.entity.Note;
import sdk.fannex.ui.mvp.base.IListView;

/**
 * The note list screen.
 */
public interface INotesView extends IListView {

    void onNotesReceived(List<Note> notes);
}
