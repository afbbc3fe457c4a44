package sdk.fannex.ui.mvp.base;

import android.widget.Toast;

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

    /**
     * Shows the error's message; screens with their own error path override it.
     */
    public void handleError(Throwable throwable) {
        if (getContext() != null) {
            String message = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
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
