/*
 * Abstract RelativeLayout base for load-more footer views, which must implement the
 * LoadMoreUIHandler state callbacks; it only forwards the four standard view constructors.
 */
package com.dalretec.doctor.ui.widget.recycler.loadmore;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 加载更多布局的基类
 */

public abstract class DRLoadMoreAbstractView extends RelativeLayout implements LoadMoreUIHandler {

    public DRLoadMoreAbstractView(Context context) {
        super(context);
    }

    public DRLoadMoreAbstractView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DRLoadMoreAbstractView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This constructor calls a RelativeLayout overload that exists only from API 21; the
     * annotation just silences lint, so callers must check the version first.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DRLoadMoreAbstractView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
