/*
 * Ties one on-screen view to its heat value and to the image of its heat circle. setBitmap wraps a
 * bitmap in a new ImageView; once that image is added to a layer, refresh moves it so the circle's
 * center sits on the target view's center. isActive tells whether the target is currently shown.
 */
package com.growingio.android.sdk.circle.heatmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 一个热点：页面上的一个控件和它的热度值；view 是画在热图层上、以控件中心为圆心的热度圆
 */
public class HeatPoint {

    /**
     * Package-private, so other classes in this package read and set these fields directly.
     */
    int value;
    View view;
    private final View target;

    public HeatPoint(View target, int value) {
        this.target = target;
        this.value = value;
    }

    void setBitmap(Context context, Bitmap bitmap) {
        ImageView image = new ImageView(context);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        image.setImageBitmap(bitmap);
        // Replaces any earlier image; the new one has no parent until it is added to a layer.
        view = image;
    }

    /**
     * 控件还显示在屏幕上时才画
     */
    boolean isActive() {
        // isShown is false when the target or any ancestor is not visible or the target is not
        // attached to a window.
        return target.isShown();
    }

    /**
     * 把热度圆移到控件当前位置的中心
     */
    void refresh() {
        View layer = (View) view.getParent();
        if (layer == null) {
            // An image not yet added to a layer has no parent and is left where it is.
            return;
        }
        int[] targetLocation = new int[2];
        int[] layerLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        layer.getLocationInWindow(layerLocation);
        // The circle is taken as square, so its intrinsic width is used on both axes.
        int size = ((ImageView) view).getDrawable().getIntrinsicWidth();
        // Example: target at window x 300 and width 100, layer at x 0, circle 60 wide gives 300 -
        // 0 + 50 - 30 = 320, so the circle spans 320 to 380 and is centered at 350.
        view.setTranslationX(targetLocation[0] - layerLocation[0] + target.getWidth() / 2f - size / 2f);
        view.setTranslationY(targetLocation[1] - layerLocation[1] + target.getHeight() / 2f - size / 2f);
    }
}
