/*
 * Exposes every app-level service to activity screens by extending AppComponent and depending on
 * an AppComponent instance that supplies them, and creates the per-screen subcomponents.
 */
package sdk.fannex.inject.component;

import sdk.fannex.inject.component.subcomponent.LutsSubcomponent;
import sdk.fannex.inject.component.subcomponent.RootSubcomponent;
import sdk.fannex.inject.component.subcomponent.SplashSubcomponent;
import sdk.fannex.inject.component.subcomponent.TeamSubcomponent;
import sdk.fannex.inject.module.navigation.NavigationManagerModule;
import sdk.fannex.inject.module.presenter.luts.LutsModule;
import sdk.fannex.inject.module.presenter.root.RootModule;
import sdk.fannex.inject.module.presenter.splash.SplashModule;
import sdk.fannex.inject.module.presenter.team.TeamModule;

/**
 * Lends the app-level services to the activity screens and builds their subcomponents.
 */
@dagger.Component(dependencies = AppComponent.class)
public interface ActivityComponent extends AppComponent {

    /**
     * Each plus call builds a new subcomponent from the given module, and that subcomponent also
     * sees the bindings inherited here.
     */
    SplashSubcomponent plus(SplashModule splashModule);

    TeamSubcomponent plus(TeamModule teamModule);

    LutsSubcomponent plus(LutsModule lutsModule);

    /**
     * The root screen needs two modules, so both must be passed together in one call.
     */
    RootSubcomponent plus(RootModule rootModule, NavigationManagerModule navigationManagerModule);
}
