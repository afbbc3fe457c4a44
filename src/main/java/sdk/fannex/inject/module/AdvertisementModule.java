/*
 * Binds IAdvertisementManager to one scoped AdvertisementManager, built on the app cache manager
 * that the graph supplies.
 */
package sdk.fannex.inject.module;

import dagger.Provides;

import javax.inject.Singleton;

import sdk.fannex.manager.IAdvertisementManager;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.impl.AdvertisementManager;

@dagger.Module
public class AdvertisementModule {

    @Provides
    @Singleton
    public IAdvertisementManager provideIAdvertisementManager(IAppCacheManager appCacheManager) {
        return new AdvertisementManager(appCacheManager);
    }
}
