package com.growingio.android.sdk.collection;

import android.content.Context;

/**
 * Stand-in for GrowingIO's SDK context: the application the SDK was started with.
 */
public class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();
    private Context context;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
