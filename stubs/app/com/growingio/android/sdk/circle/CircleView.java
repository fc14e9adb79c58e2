package com.growingio.android.sdk.circle;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for GrowingIO's circle-mode overlay base: a plain FrameLayout laid over the page.
 */
public class CircleView extends FrameLayout {

    public CircleView(Context context) {
        super(context);
    }
}
