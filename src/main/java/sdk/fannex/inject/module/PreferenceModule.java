/*
 * Binds IPreferenceManager to one scoped PreferenceManager, built from the graph's Context and
 * Gson.
 */
package sdk.fannex.inject.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

import sdk.fannex.manager.IPreferenceManager;
import sdk.fannex.manager.impl.PreferenceManager;

@dagger.Module
public class PreferenceModule {

    @Provides
    @Singleton
    public IPreferenceManager providePreferenceManager(Context context, Gson gson) {
        return new PreferenceManager(context, gson);
    }
}
