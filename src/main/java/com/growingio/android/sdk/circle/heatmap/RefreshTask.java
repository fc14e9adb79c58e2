/*
 * Repeatedly redraws the heat-map views on a short timer, each run refreshing the views and then
 * scheduling the next run.
 */
package com.growingio.android.sdk.circle.heatmap;

import com.growingio.android.sdk.utils.Handlers;

/**
 * 每隔一小段时间按最新的热点刷新热图层
 */
class RefreshTask implements Runnable {

    /**
     * Delay in milliseconds before the next run is posted.
     */
    private static final int DELAY = 15;

    private final HeatMapView view;

    RefreshTask(HeatMapView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refreshViews();
        // Posts the task held in view.refreshTask rather than this object, so the loop runs
        // whatever task the view holds at that moment.
        Handlers.postDelayed(view.refreshTask, DELAY);
    }
}
