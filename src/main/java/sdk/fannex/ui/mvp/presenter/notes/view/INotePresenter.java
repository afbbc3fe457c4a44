package sdk.fannex.ui.mvp.presenter.notes.view;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.notes.INoteView;

/**
 * The game note detail's presenter: attaching the screen posts its stat.
 */
public interface INotePresenter extends IPresenter<INoteView> {
}
