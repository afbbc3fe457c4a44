package sdk.fannex.ui.mvp.base;

/**
 * A presenter that talks to one view between attachView and detachView.
 *
 * @param <V> the view interface the presenter calls back
 */
public interface IPresenter<V> {

    void attachView(V view);

    void detachView();
}
