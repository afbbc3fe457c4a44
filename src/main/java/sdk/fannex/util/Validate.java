package sdk.fannex.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;

/**
 * Argument checks for the SDK's entry points.
 */
public final class Validate {

    private Validate() {
    }

    public static void notNull(Object arg, String name) {
        if (arg == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }

    /**
     * The SDK talks to its backend over HTTP, so the host app must hold the INTERNET permission.
     * It is an install-time permission: an app holds it when its manifest asks for it.
     */
    public static void hasInternetPermissions(Context context) {
        String[] requested;
        try {
            requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS)
                    .requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (requested == null || !Arrays.asList(requested).contains(Manifest.permission.INTERNET)) {
            throw new IllegalStateException("No internet permissions granted for the app, please add "
                    + "<uses-permission android:name=\"android.permission.INTERNET\" /> to your AndroidManifest.xml.");
        }
    }
}
