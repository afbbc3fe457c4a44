package sdk.fannex.ui.mvp.view.luts;

/**
 * The light show: one colour over the whole screen at a time.
 */
public interface ILutsView {

    void showColor(int color);

    /** The show has played through (or could not play): the screen closes. */
    void onLutsFinished();
}
