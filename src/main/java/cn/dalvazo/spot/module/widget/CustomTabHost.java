/*
 * Replaces FragmentTabHost's tab switching with hide and show. On each change it hides the
 * fragment under the last shown tag, then either shows the fragment tagged with the new tab or
 * creates and adds it. addTab records each tab's class and arguments so a fragment can be made on
 * the first visit, and setup records the manager and container. onAttachedToWindow records the
 * starting tag, which enables switching.
 */
package cn.dalvazo.spot.module.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

/**
 * 切换选项卡时只隐藏和显示 Fragment，不 detach，视图保留，Fragment 能收到 onHiddenChanged
 */
public class CustomTabHost extends FragmentTabHost {

    /**
     * Keyed by tab tag; a tab that was not registered through addTab has no entry here.
     */
    private final Map<String, Class<?>> mClasses = new HashMap<>();
    private final Map<String, Bundle> mArgs = new HashMap<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    /**
     * 当前显示的 Fragment 的 tag；首次 attach 时由 FragmentTabHost 添加当前选项卡的 Fragment
     */
    private String mShownTag;

    public CustomTabHost(Context context) {
        super(context);
    }

    public CustomTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
    }

    @Override
    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        mClasses.put(tabSpec.getTag(), clss);
        mArgs.put(tabSpec.getTag(), args);
        super.addTab(tabSpec, clss, args);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mShownTag = getCurrentTabTag();
    }

    @Override
    public void onTabChanged(String tabId) {
        // Before the view is attached, mShownTag is null, so tab changes are ignored; reselecting
        // the shown tab also does nothing. super.onTabChanged is never called.
        if (mShownTag == null || mShownTag.equals(tabId)) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Fragment shown = mFragmentManager.findFragmentByTag(mShownTag);
        if (shown != null) {
            ft.hide(shown);
        }
        Fragment target = mFragmentManager.findFragmentByTag(tabId);
        if (target == null) {
            // New fragments are added under the tab's tag, so the next findFragmentByTag for that
            // tab finds the fragment and only shows it.
            target = Fragment.instantiate(mContext, mClasses.get(tabId).getName(), mArgs.get(tabId));
            ft.add(mContainerId, target, tabId);
        } else {
            ft.show(target);
        }
        // Commits even after the host's state is saved, so a switch at that point is not rejected,
        // but it may not survive recreation.
        ft.commitAllowingStateLoss();
        mShownTag = tabId;
    }
}
