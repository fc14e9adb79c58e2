/*
 * Base FragmentActivity that removes the window title, lets subclasses read intent extras before
 * super.onCreate, logs each lifecycle step and turns off the transition animation on create and on
 * destroy. It also owns one loading overlay added to the content root, which is replaced only when
 * a loading view of a different class is passed. A click debounce check is shared by all instances
 * through a static timestamp.
 */
package com.dalretec.doctor.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dalretec.doctor.ui.laoding.DRLoadingView;
import com.dalretec.doctor.ui.laoding.LoadingView;
import com.dalretec.doctor.utils.LogUtils;

public class BaseActivity extends FragmentActivity {
    protected LayoutInflater mInflater;
    protected Resources mResources;
    /**
     * Set to true in onDestroy and never reset, so subclasses can read it to tell whether the
     * activity has already been destroyed.
     */
    protected boolean isDestory;

    static final String TAG = "ActivityManager";

    /**
     * Static, so it is shared across every activity instance: a click accepted on one screen
     * blocks clicks on another screen within the interval.
     */
    private static long lastClickTime = 0;
    private static final long INTERVAL_CLICK_TIME = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes before
        // super.onCreate and before any setContentView in subclasses.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs before super.onCreate, so fields a subclass reads from the intent are set before
        // any later setup in onCreate uses them.
        initIntentParams(getIntent());
        super.onCreate(savedInstanceState);
        mInflater = LayoutInflater.from(this);
        mResources = getResources();

        LogUtils.d("BaseActivity 周期 onCreate -> this = " + this);

        overridePendingTransition(0, 0);
    }

    protected void initIntentParams(Intent intent) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.d("BaseActivity 周期 onSaveInstanceState -> this = " + this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.d("BaseActivity 周期 onRestoreInstanceState -> this = " + this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d(toString() + "进入到生命周期 onRestart()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(toString() + "进入到生命周期 onStart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(toString() + "进入到生命周期 onResume()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(toString() + "进入到生命周期 onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(toString() + "进入到生命周期 onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
        LogUtils.d(toString() + "进入到生命周期 onDestroy()");
        overridePendingTransition(0, 0);
    }

    /**
     * At most one overlay per activity: it is added to the content root once and stays attached,
     * because dismissLoading does not remove it.
     */
    private DRLoadingView mLoadingView;

    /**
     * A null argument creates a default LoadingView. When an overlay already exists, it is
     * replaced only if the class names differ, so a new instance of the same class is dropped and
     * the existing overlay is restarted instead.
     */
    public void showLoading(DRLoadingView loading) {
        if (mLoadingView == null) {
            if (loading == null) {
                mLoadingView = new LoadingView(this);
            } else {
                mLoadingView = loading;
            }
            ViewGroup rootView = findViewById(android.R.id.content);
            rootView.addView(mLoadingView);
        } else if (loading != null) {
            //如果新旧loading类型不同更换新的loading
            if (!TextUtils.equals(loading.getClass().getName(), mLoadingView.getClass().getName())) {
                ViewGroup rootView = findViewById(android.R.id.content);
                rootView.removeView(mLoadingView);
                mLoadingView = loading;
                rootView.addView(mLoadingView);
            }
        }
        // startLoading runs on every call, including when the overlay was already showing.
        mLoadingView.startLoading();
    }

    public void showLoading() {
        // The existing overlay is reused when it is already a LoadingView; an overlay of any other
        // class is swapped for this default one.
        showLoading(new LoadingView(this));
    }

    public void dismissLoading() {
        if (mLoadingView != null) {
            // This only tells the view to stop; the view stays in the content root for the next
            // showLoading.
            mLoadingView.dismissLoading();
        }
    }

    public void clickBack(View view) {
        doFinish();
    }

    protected void doFinish() {
        finish();
    }

    protected <T> T findView(View root, int viewId) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned.
        return (T) root.findViewById(viewId);
    }

    /**
     * 通用处理点击事件
     */
    protected boolean checkDoubleClick() {
        // With the 500 ms interval and the last accepted click at 1000 ms, a call at 1400 gives
        // 400, which is not greater than 500, so it returns false and keeps the timestamp; a call
        // at 1600 gives 600, so it returns true and stores 1600. Rejected calls do not extend the
        // window, and the first call always passes because lastClickTime starts at 0.
        boolean isClick = false;
        if (System.currentTimeMillis() - lastClickTime > getIntervalClickTime()) {
            lastClickTime = System.currentTimeMillis();
            isClick = true;
        }
        return isClick;
    }

    /**
     * 防抖动点击时间间隔，低于此最小间隔时间则忽略
     */
    protected long getIntervalClickTime() {
        // A subclass may override this to change its own window, but the timestamp it is compared
        // against is still the shared static one.
        return INTERVAL_CLICK_TIME;
    }
}
