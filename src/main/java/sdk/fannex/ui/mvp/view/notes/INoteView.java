package sdk.fannex.ui.mvp.view.notes;

/**
 * The game note detail screen. It shows the note it was created with, so its presenter calls
 * nothing back.
 */
public interface INoteView {
}
