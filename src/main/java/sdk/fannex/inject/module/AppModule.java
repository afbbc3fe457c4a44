package sdk.fannex.inject.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import sdk.fannex.bus.ISpecificBus;
import sdk.fannex.bus.impl.SpecificBus;
import sdk.fannex.receiver.INetworkStateReceiver;
import sdk.fannex.receiver.impl.NetworkStateReceiver;

/**
 * The host's application and the app-wide pieces no other module makes: the bus, the network
 * state receiver and the Gson the preferences store entities with.
 */
@dagger.Module
public class AppModule {

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return application;
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    public ISpecificBus provideBus() {
        return new SpecificBus(EventBus.getDefault());
    }

    @Provides
    @Singleton
    public INetworkStateReceiver provideNetworkStateReceiver() {
        return new NetworkStateReceiver();
    }
}
