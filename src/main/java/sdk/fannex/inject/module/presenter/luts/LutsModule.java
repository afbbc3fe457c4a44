/*
 * Builds a light show presenter that needs no collaborators, creating a new instance on every
 * call.
 */
package sdk.fannex.inject.module.presenter.luts;

import dagger.Provides;

import sdk.fannex.ui.mvp.presenter.luts.ILutsPresenter;
import sdk.fannex.ui.mvp.presenter.luts.LutsPresenter;

/**
 * Binds the light show presenter.
 */
@dagger.Module
public class LutsModule {

  @Provides
  public ILutsPresenter provideLutsPresenter() {
    return new LutsPresenter();
  }
}
