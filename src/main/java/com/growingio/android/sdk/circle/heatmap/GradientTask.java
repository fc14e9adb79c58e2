/*
 * Prepares heat-map drawing data off the main thread by asking its HeatMapView to build the
 * gradient, then the circle bitmap, then one cached bitmap for each percentage from 0 to 100 in
 * that order.
 */
package com.growingio.android.sdk.circle.heatmap;

/**
 * 在后台线程准备热图：颜色表、热度圆，以及 0 到 100 每个百分比的着色圆
 */
class GradientTask implements Runnable {

    private final HeatMapView view;

    GradientTask(HeatMapView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.buildGradient();
        view.buildCircleBitmap();
        // 101 calls, because both 0 and 100 are included.
        for (int percent = 0; percent <= 100; percent++) {
            view.createCachedBitmap(percent);
        }
    }
}
