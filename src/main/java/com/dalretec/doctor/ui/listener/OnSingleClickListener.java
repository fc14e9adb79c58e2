/*
 * Click listener that reports each click to VdsAgent and forwards it to onSingleClick only if more
 * than 500 ms have passed since the last accepted click.
 */
package com.dalretec.doctor.ui.listener;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 防止快速点击导致多次执行点击事件
 */

public abstract class OnSingleClickListener implements View.OnClickListener {

    /**
     * 两次点击按钮之间的点击间隔不能少于500毫秒
     */
    public static final long INTERVAL_CLICK_TIME = 500;

    /**
     * Static, so every instance shares it: a click within 500 ms of any other listener's accepted
     * click is dropped.
     */
    private static long lastClickTime = 0;

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (System.currentTimeMillis() - lastClickTime > INTERVAL_CLICK_TIME) {
            lastClickTime = System.currentTimeMillis();
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);
}
