/*
 * Scales sizes from a 375 dp wide design to the current screen width in pixels.
 */
package cn.dalvazo.spot.util;

import android.content.Context;

import cn.dalvazo.spot.application.DRSpotApplication;

import com.dalretec.doctor.utils.DisplayUtils;

/**
 * 按设计稿宽度（375dp）换算尺寸
 */
public class DisplayUtil {

    private static final float DESIGNED_WIDTH_DP = 375f;

    private static int sScreenWidth;

    public static void init(Context context) {
        sScreenWidth = DisplayUtils.getDisplayWidthPixels(context);
    }

    /**
     * 设计稿上的 dp 换成当前屏幕的 px；未 init 时用 Application 量得的宽度
     */
    public static int designedDP2px(float designedDp) {
        int width = sScreenWidth > 0 ? sScreenWidth : DRSpotApplication.getScreenWidth();
        // Adding 0.5 before the cast rounds to the nearest pixel. Example: a width of 1080 and 10
        // design dp give 28.8, plus 0.5 is 29.3, so the result is 29.
        return (int) (designedDp * width / DESIGNED_WIDTH_DP + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtils.getDisplayHeightPixels(context);
    }
}
