/*
 * Keeps one shared stack of live BaseActivity instances. Each activity is pushed when it is
 * created and removed through onDestory when it is destroyed, so the last element is the one on
 * top. The finishing methods walk this stack to close activities in bulk, and getCurrentActivity
 * reads its top. The manager is a lazily created singleton, but the stack itself is read and
 * changed without locking.
 */
package cn.dalvazo.spot.manager;

import android.app.Activity;
import android.os.Build;

import cn.dalvazo.spot.config.appconfig.AppConfig;
import com.dalretec.doctor.utils.LogUtils;

import com.dalretec.doctor.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 使用自定义的Activity堆栈来管理Activity
 * 每次创建activity都需要push到这个manager中，每次销毁都需要调用onDestory方法。
 */
public class ActivityManager {

    private final static String TAG = ActivityManager.class.getSimpleName();
    private final static ReentrantLock LOCK = new ReentrantLock();
    /**
     * Copied from AppConfig.DEBUG once, when the class loads; it only decides whether log lines
     * are written.
     */
    private static boolean DEBUG = AppConfig.DEBUG;

    private static ActivityManager sInstance = null;
    /**
     * The same activity can be pushed twice; remove() in finish and onDestory drops only the first
     * matching entry.
     */
    private Stack<BaseActivity> mActivityStacks = new Stack<BaseActivity>();

    private ActivityManager() {
    }

    /**
     * 单例模式获得本类实例
     *
     * @return ActivityManager
     */
    public static ActivityManager getInstance() {
        // The lock makes the null check and the creation one step, so threads calling at the same
        // time get the same instance.
        try {
            LOCK.lock();
            if (sInstance == null) {
                sInstance = new ActivityManager();
            }
        } finally {
            LOCK.unlock();
        }
        return sInstance;
    }

    /**
     * 每次创建activity都需要把这个activity加入到堆栈中
     */
    public void pushActivityIntoStack(BaseActivity activity) {
        if (DEBUG) {
            LogUtils.d("当前压入栈的activity是：" + activity.toString());
        }

        mActivityStacks.push(activity);
    }

    /**
     * 结束指定的Activity
     *
     * @param activity activity
     */
    private void finish(Activity activity) {
        if (activity != null) {
            mActivityStacks.remove(activity);
            if (DEBUG) {
                LogUtils.i("结束当前的activity ：" + activity.toString());
            }
            activity.finish();
        }
    }

    /**
     * Only takes the activity off the stack, without finishing it, and does nothing for null; it
     * is meant for the activity's own destroy callback.
     */
    public void onDestory(Activity activity) {
        if (activity != null) {
            mActivityStacks.remove(activity);
            if (DEBUG) {
                LogUtils.i("结束当前的activity ：" + activity.toString());
            }
        }
    }

    /**
     * 结束所有的Activity
     */
    public void finishAllActivity() {
        // Iterates over a copy because finish() removes entries from the stack, which would break
        // an iteration over the stack itself.
        for (Activity activity : new ArrayList<Activity>(mActivityStacks)) {
            // Skips activities that are already on their way out. Below API 17 isDestroyed is not
            // available, so any finishing activity is skipped; from API 17 on, only one that is
            // both finishing and destroyed is skipped. The clear() afterwards drops the skipped
            // entries too.
            if (activity.isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                    || activity.isDestroyed())) {
                continue;
            }
            finish(activity);
        }
        mActivityStacks.clear();
    }

    /**
     * 退出整个程序
     */
    public void exitApp() {
        finishAllActivity();
    }

    public Stack<BaseActivity> getActivityStacks() {
        return mActivityStacks;
    }

    /**
     * 结束所有不属于指定类型的Activity
     *
     * @param clazz 保留的Activity类型
     */
    public void finishOtherActivity(Class clazz) {
        if (mActivityStacks != null) {
            // Keeps an activity when its class is clazz or a subclass of it. Every other one is
            // asked to finish, but it stays in the stack until its onDestory call removes it.
            for (int i = 0; i < mActivityStacks.size(); i++) {
                Activity activity = mActivityStacks.get(i);
                if (!clazz.isAssignableFrom(activity.getClass())) {
                    activity.finish();
                }
            }
        }
    }

    public BaseActivity getCurrentActivity() {
        // Returns null on an empty stack instead of letting lastElement throw.
        return mActivityStacks.isEmpty() ? null : mActivityStacks.lastElement();
    }
}
