package sdk.fannex.ui.mvp.presenter.notes.view;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.ui.mvp.base.FeatureStatPresenter;
import sdk.fannex.ui.mvp.view.notes.INoteView;

/**
 * Attaching the game note detail posts its stat (GDY002, the code its sponsor image is shown under).
 */
public class NotePresenter extends FeatureStatPresenter<INoteView> implements INotePresenter {

    public NotePresenter(IAnalyticsManager analyticsManager) {
        super(analyticsManager, "GDY002");
    }
}
