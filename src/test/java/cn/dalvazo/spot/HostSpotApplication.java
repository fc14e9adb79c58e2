package cn.dalvazo.spot;

import cn.dalvazo.spot.application.DRSpotApplication;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;

/**
 * The app's Application as Robolectric hosts it (robolectric.properties names it). Each test is a
 * new start of the app, but Robolectric keeps one class loader for many tests: the process-wide
 * singletons are cleared first, as a new process would have them. The host has no native library
 * folder, so SoLoader runs in its test mode, and Bugly reports go to loopback instead of leaving
 * this machine. Then DRSpotApplication starts as on a device.
 */
public class HostSpotApplication extends DRSpotApplication {

    private static final String[][] PROCESS_STATE = {
            {"cn.dalvazo.spot.manager.ActivityManager", "sInstance"},
            {"cn.dalvazo.spot.module.base.UserManager", "sInstance"},
            {"cn.dalvazo.spot.net.base.DRSpotNetController", "mInstance"},
            {"com.dalretec.doctor.net.retrofit.DRNetService", "mInstance"},
            {"cn.dalvazo.spot.module.update.AppUpdateManager", "instance"},
            {"cn.dalvazo.spot.module.update.HomeDialogManager", "instance"},
            {"cn.dalvazo.spot.module.update.DRNotificationManager", "mNotifyManager"},
            {"cn.dalvazo.spot.module.update.DownloadAPKThread", "isDownloading"},
            {"cn.dalvazo.spot.util.DisplayUtil", "sScreenWidth"},
            {"com.dalretec.doctor.ui.BaseActivity", "lastClickTime"},
            {"com.dalretec.doctor.ui.listener.OnSingleClickListener", "lastClickTime"},
            {"com.dalretec.doctor.ui.manager.ActivityManager", "sInstance"},
            {"com.tbruyelle.rxpermissions.RxPermissions", "sInstance"},
            {"com.growingio.android.sdk.collection.GrowingIO", "sInstance"},
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            // Last, as the static initialisers of the classes above may read the configuration.
            {"cn.dalvazo.spot.manager.SPManager", "mContext", "sp"},
            {"cn.dalvazo.spot.manager.ManagerFactory", "factory"},
    };

    /**
     * The first start in a class loader is a fresh process already.
     */
    private static boolean started;

    @Override
    public void onCreate() {
        freshProcess();
        SoLoader.setInTestMode();
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        super.onCreate();
    }

    private static void freshProcess() {
        if (!started) {
            started = true;
            return;
        }
        try {
            for (String[] entry : PROCESS_STATE) {
                Class<?> cls = Class.forName(entry[0]);
                for (int i = 1; i < entry.length; i++) {
                    Field field = cls.getDeclaredField(entry[i]);
                    field.setAccessible(true);
                    Class<?> type = field.getType();
                    Object empty = null;
                    if (type == boolean.class) {
                        empty = false;
                    } else if (type == int.class) {
                        empty = 0;
                    } else if (type == long.class) {
                        empty = 0L;
                    }
                    field.set(null, empty);
                }
            }
            if (Fresco.hasBeenInitialized()) {
                Fresco.shutDown();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
