package sdk.fannex.ui.mvp.view.deals;

/**
 * The deal detail screen. It shows the deal it was created with, so its presenter calls nothing
 * back.
 */
public interface IDealView {
}
