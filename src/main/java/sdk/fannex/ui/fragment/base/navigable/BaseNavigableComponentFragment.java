/*
 * Ties a component fragment to a host activity that must implement INavigationActivity. onAttach
 * checks and stores the host, and getNavigationManager and setToolbar forward to it.
 */
package sdk.fannex.ui.fragment.base.navigable;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import sdk.fannex.manager.INavigationManager;
import sdk.fannex.ui.activity.base.INavigationActivity;
import sdk.fannex.ui.fragment.base.BaseComponentFragment;

public abstract class BaseNavigableComponentFragment extends BaseComponentFragment {

    private INavigationActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Attaching to any other activity fails at once, not later on a navigation call.
        if (!(context instanceof INavigationActivity))
            throw new RuntimeException("You can use navigable fragment only in navigation activity");

        activity = (INavigationActivity) context;
    }

    /**
     * Valid only after onAttach, because the stored activity is null until then.
     */
    public INavigationManager getNavigationManager() {
        return activity.getNavigationManager();
    }

    protected void setToolbar(Toolbar toolbar, boolean showHomeUpButton) {
        activity.setToolbar(toolbar, showHomeUpButton);
    }

}
