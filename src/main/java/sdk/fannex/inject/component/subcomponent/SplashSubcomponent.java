/*
 * Injects a SplashActivity using SplashModule together with the bindings it inherits from the
 * component that creates it.
 */
package sdk.fannex.inject.component.subcomponent;

import dagger.Subcomponent;

import sdk.fannex.inject.module.presenter.splash.SplashModule;
import sdk.fannex.ui.activity.splash.SplashActivity;

@Subcomponent(
        modules = {
                SplashModule.class
        }
)
public interface SplashSubcomponent {

    void inject(SplashActivity activity);

}
