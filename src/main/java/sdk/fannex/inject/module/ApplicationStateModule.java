/*
 * Binds the two application-state singletons and fixes their dependency order.
 * ApplicationStateManager is built from the context and the preference manager, and
 * AppCacheManager is then built on top of it together with the API and preference managers.
 */
package sdk.fannex.inject.module;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IApplicationStateManager;
import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.manager.impl.AppCacheManager;
import sdk.fannex.manager.impl.ApplicationStateManager;

@dagger.Module
public class ApplicationStateModule {

    @Provides
    @Singleton
    public IApplicationStateManager provideApplicationStateManager(Context context, IPreferenceManager preferenceManager) {
        return new ApplicationStateManager(context, preferenceManager);
    }

    @Provides
    @Singleton
    public IAppCacheManager provideIAppCacheManager(IApplicationStateManager applicationStateManager, IApiManager apiManager, IPreferenceManager preferenceManager) {
        return new AppCacheManager(applicationStateManager, apiManager, preferenceManager);
    }
}
