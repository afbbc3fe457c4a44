/*
 * Wraps LutsModule.provideLutsPresenter as a Factory with no providers to resolve. get() asks the
 * module each time and caches nothing.
 */
package sdk.fannex.inject.module.presenter.luts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import sdk.fannex.ui.mvp.presenter.luts.ILutsPresenter;

/**
 * Supplies an ILutsPresenter from LutsModule; each get() asks the module again.
 */
public final class LutsModule_ProvideLutsPresenterFactory implements Factory<ILutsPresenter> {
  private final LutsModule module;

  public LutsModule_ProvideLutsPresenterFactory(LutsModule module) {
    this.module = module;
  }

  @Override
  public ILutsPresenter get() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLutsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ILutsPresenter> create(LutsModule module) {
    return new LutsModule_ProvideLutsPresenterFactory(module);
  }
}
