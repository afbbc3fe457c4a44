/*
 * Binds INotificationManager to one scoped NotificationManager built from the Application.
 */
package sdk.fannex.inject.module;

import android.app.Application;
import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import sdk.fannex.manager.INotificationManager;
import sdk.fannex.manager.impl.NotificationManager;

@dagger.Module
public class NotificationModule {

    /**
     * The context is AppModule's, the host's Application.
     */
    @Provides
    @Singleton
    public INotificationManager provideINotificationManager(Context context) {
        // A Context that is not an Application makes this cast throw ClassCastException when the
        // manager is first requested.
        return new NotificationManager((Application) context);
    }
}
