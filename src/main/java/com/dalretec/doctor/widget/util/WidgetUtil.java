/*
 * Converts dp values to whole pixels using the context's display metrics.
 */
package com.dalretec.doctor.widget.util;

import android.content.Context;
import android.util.TypedValue;

public class WidgetUtil {
    /**
     * dp转px
     */
    public static int dip2px(Context context, int dipValue) {
        // applyDimension multiplies by display density and the cast truncates toward zero, so 1 dp
        // at density 1.5 gives 1 px, not 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }
}
