package sdk.fannex.ui.activity.base;

import androidx.appcompat.widget.Toolbar;

import sdk.fannex.manager.INavigationManager;

/**
 * An activity that hosts navigable fragments: it owns the navigation manager and the action bar.
 */
public interface INavigationActivity {

    INavigationManager getNavigationManager();

    void setToolbar(Toolbar toolbar, boolean showHomeUpButton);
}
