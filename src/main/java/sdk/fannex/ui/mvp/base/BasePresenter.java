package sdk.fannex.ui.mvp.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the presenter's running requests; detaching drops both, so no
 * answer reaches a view that is gone.
 */
public abstract class BasePresenter<V> implements IPresenter<V> {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        subscriptions.clear();
        view = null;
    }

    protected V getView() {
        return view;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
