/*
 * Holds small string helpers: a null-or-empty test and a builder that colors one range of a text.
 */
package com.dalretec.doctor.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class StringUtils {

    /**
     * null 或空串都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 将 text 中 [start, end) 的文字设为 color；start 小于 0 时从头开始
     */
    public static SpannableString getColorSpan(String text, int color, int start, int end) {
        SpannableString span = new SpannableString(text);
        // Only start is clamped; end must lie between the clamped start and text.length(), or
        // setSpan throws. With EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the
        // range does not take the color.
        span.setSpan(new ForegroundColorSpan(color), Math.max(start, 0), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
