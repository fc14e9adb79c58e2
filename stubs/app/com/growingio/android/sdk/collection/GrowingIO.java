package com.growingio.android.sdk.collection;

import android.app.Application;

/**
 * Stand-in for the GrowingIO analytics SDK: starting it keeps the configuration and the
 * application and sends nothing.
 */
public class GrowingIO {

    private static GrowingIO sInstance;
    private final Configuration configuration;

    private GrowingIO(Configuration configuration) {
        this.configuration = configuration;
    }

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        if (sInstance == null) {
            sInstance = new GrowingIO(configuration);
        }
        SdkContext.getInstance().setContext(application);
        return sInstance;
    }
}
