package sdk.fannex.ui.mvp.base;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Attaches each registered presenter to its view at once and detaches them all when the
 * fragment is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    private final List<IPresenter<?>> presenters = new ArrayList<>();

    protected <V> void registerPresenter(IPresenter<V> presenter, V view) {
        presenter.attachView(view);
        presenters.add(presenter);
    }

    @Override
    public void onDestroy() {
        for (IPresenter<?> presenter : presenters) {
            presenter.detachView();
        }
        presenters.clear();
        super.onDestroy();
    }
}
