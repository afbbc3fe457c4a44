package sdk.fannex.inject.module.navigation;

import androidx.fragment.app.FragmentManager;

import dagger.Provides;

import sdk.fannex.manager.INavigationManager;
import sdk.fannex.manager.impl.NavigationManager;

/**
 * Binds the navigation manager of one activity: it opens screens in that activity's container
 * through the FragmentManager given here.
 */
@dagger.Module
public class NavigationManagerModule {

    private final FragmentManager fragmentManager;

    public NavigationManagerModule(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Provides
    public INavigationManager provideNavigationManager() {
        return new NavigationManager(fragmentManager);
    }
}
