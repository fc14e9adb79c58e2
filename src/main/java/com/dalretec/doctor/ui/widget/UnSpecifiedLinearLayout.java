/*
 * Measures with an unbounded height, so its height follows its full content even inside a bounded
 * parent.
 */
package com.dalretec.doctor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 高度不受父布局限制的纵向 LinearLayout，总是按内容的完整高度测量
 */
public class UnSpecifiedLinearLayout extends LinearLayout {

    public UnSpecifiedLinearLayout(Context context) {
        this(context, null);
    }

    public UnSpecifiedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is ignored in UNSPECIFIED mode; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }
}
