package sdk.fannex.ui.mvp.view.alerts;

/**
 * The alert detail screen. It shows the alert it was created with, so its presenter calls nothing
 * back.
 */
public interface IAlertView {
}
