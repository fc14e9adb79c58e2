/*
 * Abstract FrameLayout base for loading views; subclasses provide startLoading and dismissLoading,
 * and the constructors only pass their arguments on.
 */
package com.dalretec.doctor.ui.laoding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class DRLoadingView extends FrameLayout implements ILoading {
    public DRLoadingView(Context context) {
        super(context);
    }

    public DRLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DRLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
