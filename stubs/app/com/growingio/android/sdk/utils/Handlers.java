package com.growingio.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for GrowingIO's handler helper: posts to the main thread.
 */
public class Handlers {

    private static Handler sMain;

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (sMain == null) {
            sMain = new Handler(Looper.getMainLooper());
        }
        sMain.postDelayed(runnable, delayMillis);
    }
}
