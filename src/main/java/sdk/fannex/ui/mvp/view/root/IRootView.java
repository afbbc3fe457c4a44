package sdk.fannex.ui.mvp.view.root;

/**
 * The root screen as its presenter sees it. The screens it hosts talk to their own presenters.
 */
public interface IRootView {
}
