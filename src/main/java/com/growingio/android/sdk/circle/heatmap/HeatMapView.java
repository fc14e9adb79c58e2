/*
 * Draws a heat-map overlay as child image views, each holding a soft circle bitmap recoloured by
 * intensity. buildCircleBitmap draws the circle template and buildGradient builds a blue-to-red
 * colour ramp. setHeatData records the groups and their largest value, and percentOf scales a
 * point's value against it into a percent. That percent keys a cache that createCachedBitmap fills
 * with recoloured copies of the circle. refreshViews shows the points last passed to setPoints: it
 * attaches views for points whose percent is cached and removes views not refreshed in that pass.
 */
package com.growingio.android.sdk.circle.heatmap;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.R;
import com.growingio.android.sdk.model.HeatGroup;
import com.growingio.android.sdk.model.HeatValue;
import com.growingio.android.sdk.circle.CircleView;
import com.growingio.android.sdk.collection.SdkContext;
import com.growingio.android.sdk.utils.Handlers;

import java.util.ArrayList;
import java.util.HashMap;

public class HeatMapView extends CircleView {

    /**
     * Input to computeMaxCount; clear replaces it with an empty array.
     */
    private HeatGroup[] heatGroups;
    private Context context;

    /**
     * Points from setPoints wait here until refreshViews copies them into visiblePoints.
     */
    private ArrayList pendingPoints;
    private ArrayList visiblePoints;
    /**
     * Circle template drawn by buildCircleBitmap and passed to createBitmap for each cached
     * percent.
     */
    private Bitmap heatBitmap;
    /**
     * rampSize ARGB colours sampled from the gradient, indexed by an intensity from 0 to 255.
     */
    private int[] colorRamp;
    private final int maxAlpha;
    private final int bitmapSize;
    private final int rampSize;
    /**
     * Highest alpha applyAlpha writes into a pixel.
     */
    private final int alphaCap;
    private final int radius;
    private final int refreshDelay;

    /**
     * Maps an Integer percent to its recoloured circle bitmap.
     */
    private HashMap bitmapCache;
    /**
     * Views added through addHeatView; refreshViews scans this list to find and remove stale ones.
     */
    private ArrayList heatViews;
    private final int haloRadius;

    /**
     * Largest HeatValue across all groups; 0 makes percentOf return 50 for every value.
     */
    private int maxCount;


    /**
     * Integer division truncates, e.g. value 37 with maxCount 80 gives 3700 / 80 = 46.
     */
    private int percentOf(int value) {
        int percent;
        if (maxCount == 0)
            percent = 50;
        else
            percent = 100 * value / maxCount;
        return percent;
    }

    /**
     * Rewrites every pixel of the bitmap and returns that same bitmap: source alpha times multiply
     * picks the ramp colour, and the same figure capped at alphaCap becomes the new alpha.
     */
    private Bitmap applyAlpha(Bitmap bitmap, float multiply) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        for (int index = 0; index < pix.length; index++) {
            // For percents 0 to 100, multiply stays between 0.4 and 1.0, keeping a within the
            // 256-entry ramp. E.g. alpha 255 times 0.7 gives a = 178, so colorRamp[178] with alpha
            // 178; times 1.0 gives colorRamp[255] with alpha capped to 200.
            int a = (int) (((pix[index] >> 24) & 0xff) * multiply);
            // alpha is capped, the color is taken from the uncapped intensity
            int alpha = a > alphaCap ? alphaCap : a;
            // Alpha fills the top byte; the ramp entry contributes only its RGB bits.
            pix[index] = (alpha << 24) | (colorRamp[a] & 0xffffff);
        }

        bitmap.setPixels(pix, 0, w, 0, 0, w, h);

        return bitmap;
    }

    /**
     * Returns null until createCachedBitmap has run for this point's percent.
     */
    private Bitmap getCachedBitmap(HeatPoint heatPoint) {
        int percent = percentOf(heatPoint.value);
        return (Bitmap) bitmapCache.get(percent);
    }

    /**
     * Fixed sizes: a 150-pixel circle bitmap of radius 75, a 256-entry ramp and an alpha cap of
     * 200. Both tasks are assigned before init, which starts one and posts the other.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HeatMapView(Context context) {
        super(context);
        maxAlpha = 100;
        bitmapSize = 150;
        radius = 75;
        haloRadius = 75;
        rampSize = 256;
        alphaCap = 200;
        pendingPoints = new ArrayList();
        visiblePoints = new ArrayList();
        refreshDelay = 15;
        bitmapCache = new HashMap();
        heatViews = new ArrayList();
        gradientTask = new GradientTask(this);
        refreshTask = new RefreshTask(this);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        final int dimAlpha = 0x33000000; //  20 %
        // The view's background is translucent black.
        setBackgroundColor(dimAlpha);

        // The gradient task runs on its own thread, while the refresh task is posted through
        // Handlers with delay refreshDelay.
        new Thread(gradientTask).start();

        Handlers.postDelayed(refreshTask, refreshDelay);
    }

    private void addHeatView(View view) {
        heatViews.add(view);
        addView(view);
    }

    /**
     * Stores one recoloured copy per percent, and calls for a percent already cached do nothing.
     * The multiplier runs from 0.4 at 0 % to 1.0 at 100 %, e.g. 50 % gives 0.5 * 0.6 + 0.4 = 0.7.
     */
    void createCachedBitmap(int percent) {
        float mul = (percent / 100.0f * 0.6f + 0.4f);
        if (!bitmapCache.containsKey(percent)) {
            Bitmap bitmap = Bitmap.createBitmap(heatBitmap);
            bitmap = applyAlpha(bitmap, mul);
            bitmapCache.put(percent, bitmap);
        }
    }

    private void removeHeatView(View view) {
        heatViews.remove(view);
        removeView(view);
    }

    /**
     * Takes a snapshot of pendingPoints, so setPoints between passes changes nothing until the
     * next call.
     */
    final void refreshViews() {
        visiblePoints.clear();
        visiblePoints.addAll(pendingPoints);

        int len = visiblePoints.size();
        // A new object for each pass, compared by identity, marks the views kept in this pass.
        Object renderTag = new Object();
        for (int index = 0; index < len; index++) {
            HeatPoint p = (HeatPoint) visiblePoints.get(index);

            //init image view
            if (p.view == null) {
                // A point whose percent has no cached bitmap yet stays without a view and is
                // retried on the next pass.
                Bitmap bitmap = getCachedBitmap(p);
                if (bitmap != null) {
                    p.setBitmap(context, bitmap);
                    addHeatView(p.view);
                }
            }

            // Re-attaches an existing view with no parent, e.g. one removed as stale in an earlier
            // pass; a view just added above already has a parent and is not added twice.
            if (p.view != null && p.view.getParent() == null) {
                addHeatView(p.view);
            }

            if (p.view == null) continue;
            // Inactive points are not tagged, so their views are removed by the loop below.
            if (p.isActive()) {
                p.refresh();
                p.view.setTag(R.id.gio_heat_view_render_tag, renderTag);
            }
        }

        int viewCount = heatViews.size();
        // Removal shifts later views left, so index and count both step back to recheck the same
        // slot. E.g. with [A, B, C] and B stale, B is removed, C moves to index 1 and is checked
        // next.
        for (int index = 0; index < viewCount; index++) {
            View v = (View) heatViews.get(index);
            if (v.getTag(R.id.gio_heat_view_render_tag) != renderTag) {
                removeHeatView(v);
                --viewCount;
                --index;
            }
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void setPoints(ArrayList points) {
        pendingPoints.clear();
        // Copies the caller's elements; they appear on screen at the next refreshViews.
        pendingPoints.addAll(points);
    }

    private Runnable gradientTask;

    Runnable refreshTask;

    /**
     * Scans every value of every group; stays 0 when there are no groups or no value is above 0.
     */
    private void computeMaxCount() {
        maxCount = 0;

        int groupCount = heatGroups.length;
        for (int index = 0; index < groupCount; index++) {
            HeatGroup group = heatGroups[index];

            HeatValue[] values = group.getValues();
            for (HeatValue value : values) {
                int c = value.getValue();
                if (c > maxCount) {
                    maxCount = c;
                }
            }
        }
    }

    /**
     * The array must be non-null, since its length is read here and in computeMaxCount. A new
     * maxCount changes the percent keys used for cache lookups.
     */
    public void setHeatData(HeatGroup[] group) {
        this.heatGroups = group;

        computeMaxCount();

        if (group.length == 0) {//no heat data for this page
            Toast.makeText(SdkContext.getInstance().getContext(), "当前页面尚无热图数据", Toast.LENGTH_SHORT).show();
        }
    }


    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * maxCount keeps its old value here; only setHeatData recomputes it.
     */
    public void clear() {
        heatGroups = new HeatGroup[0];
        pendingPoints.clear();
    }

    /**
     * Draws a 256x1 strip with a blue, green, yellow and red gradient and reads it into colorRamp,
     * so indexes 0 to 255 run from blue to red, with everything before position 0.25 clamped to
     * blue.
     */
    final void buildGradient() {
        int[] gradientColors = new int[]{Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED};
        float[] gradientPosistons = new float[]{0.25f, 0.55f, 0.85f, 1f};
        Bitmap b = Bitmap.createBitmap(rampSize, 1, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        Paint p = new Paint();
        LinearGradient gradient = new LinearGradient(0, 0, rampSize, 1,
                gradientColors, gradientPosistons, Shader.TileMode.CLAMP);
        p.setShader(gradient);

        c.drawLine(0, 0, rampSize, 1, p);
        c.save(Canvas.ALL_SAVE_FLAG);
        c.restore();

        colorRamp = new int[rampSize];
        b.getPixels(colorRamp, 0, rampSize, 0, 0, rampSize, 1);
    }

    /**
     * Paints a 150x150 disc centred at (75, 75): solid black out to 15 % of the radius, fading to
     * transparent at the edge. applyAlpha later uses only its alpha and replaces the colour from
     * the ramp.
     */
    final void buildCircleBitmap() {
        int[] radialColors = new int[]{Color.BLACK, Color.BLACK, Color.TRANSPARENT};
        float[] radialPositions = new float[]{0.0F, 0.15f, 1.0F};
        RadialGradient g = new RadialGradient(radius, radius, radius, radialColors, radialPositions, Shader.TileMode.CLAMP);

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setShader(g);

        RectF rectOfCircle = new RectF(0.0F, 0.0F, bitmapSize, bitmapSize);
        heatBitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Canvas heatCanvas = new Canvas(heatBitmap);
        heatCanvas.drawOval(rectOfCircle, p);
    }

}
