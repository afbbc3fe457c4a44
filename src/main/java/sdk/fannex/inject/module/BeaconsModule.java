/*
 * Binds IBeaconsManager to one scoped BeaconsManager, which needs the Application and the app
 * cache manager.
 */
package sdk.fannex.inject.module;

import android.app.Application;
import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IBeaconsManager;
import sdk.fannex.manager.impl.BeaconsManager;

@dagger.Module
public class BeaconsModule {

    /**
     * The context is AppModule's, the host's Application.
     */
    @Provides
    @Singleton
    public IBeaconsManager provideIBeaconsManager(Context context, IAppCacheManager appCacheManager) {
        // The cast throws ClassCastException if the bound Context is not an Application.
        return new BeaconsManager((Application) context, appCacheManager);
    }
}
