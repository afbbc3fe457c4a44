/*
 * Binds IAnalyticsManager to a single scoped AnalyticsManager, which receives the graph's API
 * manager and app cache manager when it is first requested.
 */
package sdk.fannex.inject.module;

import dagger.Provides;

import javax.inject.Singleton;

import sdk.fannex.manager.IAnalyticsManager;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.impl.AnalyticsManager;

@dagger.Module
public class AnalyticsModule {

    @Provides
    @Singleton
    public IAnalyticsManager provideIAnalyticsManager(IApiManager apiManager, IAppCacheManager appCacheManager) {
        return new AnalyticsManager(apiManager, appCacheManager);
    }
}
