package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import rx.Observable;

/**
 * Stand-in for the RxPermissions library (runtime permission requests as an rx.Observable). No
 * permission dialog can be shown here, so a request answers with what the context already holds:
 * true when every permission asked for is granted.
 */
public class RxPermissions {

    private final Context context;

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    private RxPermissions(Context context) {
        this.context = context;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
