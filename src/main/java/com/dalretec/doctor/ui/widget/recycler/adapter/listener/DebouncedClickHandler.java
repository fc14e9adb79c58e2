/*
 * A single handler shares one timestamp across all positions, so any click also blocks other rows
 * for the interval.
 */
package com.dalretec.doctor.ui.widget.recycler.adapter.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防抖：上次点击后 500ms 内的点击不传给 listener，返回 false
 */
public class DebouncedClickHandler {

    private static final long MINIMUM_INTERVAL_MILLIS = 500;

    private final DebouncedListener listener;
    /**
     * Starts negative so the first click always passes: uptime is at least 0, and 0 - (-500) = 500
     * is not below 500.
     */
    private long lastClickTime = -MINIMUM_INTERVAL_MILLIS;

    public DebouncedClickHandler(DebouncedListener listener) {
        this.listener = listener;
    }

    public boolean invokeDebouncedClick(int position, View v) {
        // Uptime is unaffected by changes to the wall clock.
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MINIMUM_INTERVAL_MILLIS) {
            return false;
        }
        lastClickTime = now;
        return listener.onDebouncedClick(v, position);
    }
}
