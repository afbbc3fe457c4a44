package sdk.fannex.ui.mvp.presenter.notes.list;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.base.ListPresenter;
import sdk.fannex.ui.mvp.view.notes.INotesView;

/**
 * Loads the game note list. Attaching the screen posts the game notes feature stat (GDY001).
 */
public class NotesPresenter extends ListPresenter<INotesView> implements INotesPresenter {

    private final IApiManager apiManager;

    public NotesPresenter(IApiManager apiManager, IAnalyticsManager analyticsManager) {
        super(analyticsManager, "GDY001");
        this.apiManager = apiManager;
    }

    @Override
    public void loadNotes(boolean isRefresh) {
        load(apiManager.getNotes(), isRefresh, notes -> getView().onNotesReceived(notes));
    }
}
