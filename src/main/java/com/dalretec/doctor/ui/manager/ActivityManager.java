/*
 * Process-wide singleton that keeps a stack of BaseActivity instances. Activities are pushed in,
 * onDestory removes them, and the finish methods close some or all of them. The top of the stack
 * counts as the current activity.
 */
package com.dalretec.doctor.ui.manager;

import android.app.Activity;
import android.os.Build;

import com.dalretec.doctor.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.locks.ReentrantLock;

//Activity管理类，栈的方式处理
public class ActivityManager {
    /**
     * Activity栈
     */
    private Stack<BaseActivity> mActivityStacks;
    private static ActivityManager sInstance = null;
    private static final ReentrantLock LOCK = new ReentrantLock();

    /**
     * The lock makes the lazy creation happen only once, even when the first calls come from
     * several threads at the same time.
     */
    public static ActivityManager getInstance() {
        try {
            LOCK.lock();
            if(sInstance == null) {
                sInstance = new ActivityManager();
            }
        } finally {
            LOCK.unlock();
        }

        return sInstance;
    }

    private ActivityManager() {
        mActivityStacks = new Stack<BaseActivity>();
    }

    public void pushActivityIntoStack(BaseActivity act) {
        mActivityStacks.push(act);
    }

    private void finish(Activity act) {
        if(act != null) {
            mActivityStacks.remove(act);
            act.finish();
        }
    }

    public void onDestory(Activity act) {
        if(act != null) {
            mActivityStacks.remove(act);
        }
    }

    public void finishAllActivity() {
        // iterate over a copy, finish() removes entries from the stack
        for (Activity act : new ArrayList<>(mActivityStacks)) {
            // Activities that are already finishing and destroyed are skipped; below API 17, where
            // isDestroyed does not exist, finishing alone is enough to skip.
            if (act.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || act.isDestroyed())) {
                continue;
            } else {
                finish(act);
            }
        }
        // Also drops the skipped entries, so the stack ends up empty.
        mActivityStacks.clear();
    }

    public void exitApp() {
        finishAllActivity();
    }

    public void finishOtherActivity(Class<Activity> cls) {
        if (mActivityStacks == null) {
            return;
        }
        // Unlike finishAllActivity, this leaves the entries in the stack; each stays until
        // onDestory is called for it.
        for (int i = 0; i < mActivityStacks.size(); i++) {
            Activity activity = mActivityStacks.get(i);
            if (!cls.isAssignableFrom(activity.getClass())) {
                activity.finish();
            }
        }
    }

    /**
     * Return the currently active Activity
     * @return
     */
    public BaseActivity getCurrentActivity() {
        // Returns the most recently pushed activity, or null when the stack is empty.
        return mActivityStacks.isEmpty() ? null : mActivityStacks.lastElement();
    }

    public Stack<BaseActivity> getActivityStacks() {
        // Returns the live stack itself, so any change a caller makes also changes the manager's
        // state.
        return mActivityStacks;
    }
}
