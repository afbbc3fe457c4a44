package sdk.fannex.ui.mvp.presenter.luts;

import java.util.List;

import sdk.fannex.entity.appstart.Luts;
import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.luts.ILutsView;

/**
 * Plays a light show on the view.
 */
public interface ILutsPresenter extends IPresenter<ILutsView> {

    /**
     * Shows each step's colour for its duration, in order, then finishes.
     *
     * @param repeatOnce whether the list plays a second time before the show ends
     */
    void play(List<Luts> lutsList, boolean repeatOnce);
}
