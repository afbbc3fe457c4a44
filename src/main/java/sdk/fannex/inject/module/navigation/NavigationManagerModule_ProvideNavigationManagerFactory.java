/*
 * Turns the per-activity NavigationManagerModule into a Factory that the injector can call. Every
 * manager it yields wraps the one FragmentManager that the module holds, so all of them drive the
 * same activity's fragments.
 */
package sdk.fannex.inject.module.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sdk.fannex.manager.INavigationManager;

/**
 * Supplies an INavigationManager from NavigationManagerModule. Nothing is cached, so each get()
 * builds a new manager.
 */
public final class NavigationManagerModule_ProvideNavigationManagerFactory
    implements Factory<INavigationManager> {
  private final NavigationManagerModule module;

  public NavigationManagerModule_ProvideNavigationManagerFactory(NavigationManagerModule module) {
    this.module = module;
  }

  @Override
  public INavigationManager get() {
    // A null from provideNavigationManager becomes a NullPointerException here, not a null field
    // in the injected activity.
    return Preconditions.checkNotNull(
        module.provideNavigationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INavigationManager> create(NavigationManagerModule module) {
    return new NavigationManagerModule_ProvideNavigationManagerFactory(module);
  }
}
