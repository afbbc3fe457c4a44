package sdk.fannex.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import sdk.fannex.ui.activity.luts.LutsActivity;

/**
 * Keeps the light show (LUTS) flags that decide whether another light show may open: the mini
 * LUTS flag is raised by whoever starts a LutsActivity and drops when the last open LutsActivity
 * is destroyed.
 */
public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private boolean isMiniLutsOpened;
    private int openLutsActivities;

    /**
     * The Intrasonics (audio-synchronised) light show has no screen in this SDK, so it is never
     * open.
     */
    public boolean isIntrasonicsLutsOpened() {
        return false;
    }

    public boolean isMiniLutsOpened() {
        return isMiniLutsOpened;
    }

    public void setIsMiniLutsOpened(boolean isMiniLutsOpened) {
        this.isMiniLutsOpened = isMiniLutsOpened;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof LutsActivity) {
            openLutsActivities++;
            isMiniLutsOpened = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof LutsActivity && --openLutsActivities == 0) {
            isMiniLutsOpened = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
