/*
 * Application subclass, built on the multidex base class, that sets up app-wide services when the
 * process starts and keeps a static handle to itself. onCreate stores that handle first, then
 * initialises managers and utilities, registers activity lifecycle callbacks that keep
 * ActivityManager's stack of BaseActivity instances, caches the screen size in static fields, and
 * finally starts crash reporting and analytics. The static getters depend on instance, which is
 * set only in onCreate.
 */
package cn.dalvazo.spot.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import cn.dalvazo.spot.config.appconfig.AppConfig;
import cn.dalvazo.spot.manager.ActivityManager;
import cn.dalvazo.spot.manager.ManagerFactory;
import cn.dalvazo.spot.util.AppUtils;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.DeviceUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.NetUtil;
import cn.dalvazo.spot.manager.PropertyManager;
import com.dalretec.doctor.utils.SPUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

public class DRSpotApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs; getInstance and the screen-size getters read it.
     */
    private static DRSpotApplication instance = null;
    /**
     * Filled eagerly in onCreate and lazily by the getters; a value of zero or less means not yet
     * measured.
     */
    public static int mScreenWidth, mScreenHeight;

    public static DRSpotApplication getInstance() {
        return instance;
    }

    /**
     * Measures only while the cached width is zero or less; once it is positive the stored value
     * is returned without measuring again.
     */
    public static int getScreenWidth() {
        if (mScreenWidth <= 0) {
            mScreenWidth = DisplayUtils.getDisplayWidthPixels(instance);
        }
        return mScreenWidth;
    }

    /**
     * Same caching rule as getScreenWidth, for the height.
     */
    public static int getScreenHeight() {
        if (mScreenHeight <= 0) {
            mScreenHeight = DisplayUtils.getDisplayHeightPixels(instance);
        }
        return mScreenHeight;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before the init steps below, because initScreenWidthAndHeight measures through
        // instance rather than this.
        instance = this;
        initManager();
        registerActivityLifeCallBacks();
        initScreenWidthAndHeight();
        initBugly();
        initLeakCanary();
        initGrowingIO();
    }

    /**
     * Bugly is told to upload crash reports only from the main process, whose name equals the
     * package name, or when the process name cannot be read. Release builds use one app id with
     * the debug flag off, other builds a second id with it on.
     */
    private void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = DeviceUtils.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // A null process name counts as the main process, so reports are not suppressed when the
        // name lookup fails.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 设置崩溃回调
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                       String errorMessage, String errorStack) {
                // An empty map attaches no extra key-value data to a crash report; synchronized
                // serialises crashes reported on several threads at once.
                return new HashMap<String, String>();
            }
        });
        // 初始化 Bugly，发布版与开发版使用不同的 App ID
        if (AppConfig.IS_RELEASE) {
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        } else {
            CrashReport.initCrashReport(context, "YOUR_BUGLY_DEV_APP_ID", true, strategy);
        }
    }

    private void initLeakCanary() {
    }

    /**
     * The result of PropertyManager.getInstance is discarded, so the call only makes that
     * singleton exist from startup on. Each helper receives the application context here.
     */
    private void initManager() {
        ManagerFactory.init(this);
        PropertyManager.getInstance();
        SPUtils.init(this);
        NetUtil.init(this);
        DRImageLoader.init(this, null);
    }

    /**
     * Stores both sizes at startup so later getter calls find positive values and skip measuring.
     */
    private void initScreenWidthAndHeight() {
        mScreenWidth = DisplayUtils.getDisplayWidthPixels(instance);
        mScreenHeight = DisplayUtils.getDisplayHeightPixels(instance);
        LogUtils.d("---> 手机屏幕宽 mScreenWidth = " + mScreenWidth + " 高 mScreenHeight =" + mScreenHeight);
    }

    /**
     * Only BaseActivity subclasses are tracked: each is pushed onto ActivityManager's stack when
     * created and handed back on destroy, so the stack holds those activities that have been
     * created and not yet destroyed. Other activities pass through untouched.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (activity instanceof BaseActivity) {
                        ActivityManager.getInstance().pushActivityIntoStack((BaseActivity) activity);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {


                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (activity instanceof BaseActivity) {
                        // The activity is passed without a cast, unlike the push in
                        // onActivityCreated.
                        ActivityManager.getInstance().onDestory(activity);
                    }
                }
            };

    private void registerActivityLifeCallBacks() {
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * Starts GrowingIO with useID and fragment tracking turned on, tagging the collected data with
     * the channel that AppUtils.getChannel reads for this app.
     */
    private void initGrowingIO() {
        GrowingIO.startWithConfiguration(this,
                new Configuration().useID()
                        .trackAllFragments()
                        .setChannel(AppUtils.getChannel(this)));

    }

}
