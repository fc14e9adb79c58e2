package com.dalretec.doctor.utils;

import android.content.Context;

/**
 * Pixel helpers from the display metrics. dip2px scales by density and adds 0.5 before truncating:
 * 10dp at density 1.5 gives 15, and 3dp gives 5.
 */
public class DisplayUtils {

    /**
     * dp转px，四舍五入
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int getDisplayWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
