/*
 * A ViewPager whose touch handling catches IllegalArgumentException thrown by the base class,
 * prints its stack trace and reports the event as not handled instead of letting it propagate.
 */
package com.dalretec.doctor.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DRViewPager extends ViewPager {

    public DRViewPager(Context context) {
        super(context);
    }

    public DRViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;

        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the base call throws, false is returned, so the pager does not take the gesture
        // from its children.
        boolean result = false;

        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        return result;
    }
}
