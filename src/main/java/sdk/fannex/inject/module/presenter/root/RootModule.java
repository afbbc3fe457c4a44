package sdk.fannex.inject.module.presenter.root;

import dagger.Provides;

import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.ui.mvp.presenter.root.IRootPresenter;
import sdk.fannex.ui.mvp.presenter.root.RootPresenter;

/**
 * Binds the root screen's presenter. The component hands it the API and state managers; the root
 * screen sends no request of its own, so the presenter takes neither.
 */
@dagger.Module
public class RootModule {

    @Provides
    public IRootPresenter provideRootPresenter(IApiManager apiManager,
                                               IApplicationStateManager stateManager) {
        return new RootPresenter();
    }
}
