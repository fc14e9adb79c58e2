/*
 * RelativeLayout subclass whose shorter constructors chain to the three-argument one, passing null
 * attributes and a zero default style, and add no behavior.
 */
package com.dalretec.doctor.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DRRelativeLayout extends RelativeLayout {
    public DRRelativeLayout(Context context) {
        this(context, null);
    }

    public DRRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes a default style resource; this overload exists only on API 21 and later, like
     * RelativeLayout's own.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DRRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
