/*
 * Static helpers around the system NotificationManager. Each builder factory returns a
 * notification builder with the app icon, ticker, title, the current time and an initial "0%"
 * text. Callers post or remove these through notify, cancel and cancelAll under the fixed ID
 * constants, and posting again with the same ID replaces the notification already shown. The
 * manager is looked up once and cached in a static field. The static helpers obtain it through the
 * application context, so they do not depend on any activity.
 */
package cn.dalvazo.spot.module.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.application.DRSpotApplication;

public class DRNotificationManager {

    public static final int MAX_NEWS_COUNT_SHOW = 1;

    public static int NOTIFY_ID_DOWNLOAD = 19172349;

    public static int NOTIFY_ID_CLEAR_CACHE = 19172439;

    public static int NOTIFY_ID_ALARM_BY_SELF = 19172539;

    public static int NOTIFY_ID_ALARM_BY_PUSH = 19172639;

    private static NotificationManager mNotifyManager = null;

    /**
     * Lazily fetches the system service from the first context passed in and returns the same
     * cached instance on every later call.
     */
    public static NotificationManager getInstance(Context context) {
        if (null == mNotifyManager) {
            mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotifyManager;
    }

    public static NotificationCompat.Builder generateClearCacheNotification(Context context) {
        return new NotificationCompat.Builder(
                context).setSmallIcon(R.mipmap.icon).setTicker("清理缓存")
                .setContentTitle("清理缓存").setWhen(System.currentTimeMillis())
                .setContentText("0%");
    }

    public static NotificationCompat.Builder generateDownloadNotification(Context context) {
        return new NotificationCompat.Builder(
                context).setSmallIcon(R.mipmap.icon).setTicker("下载新版本")
                .setContentTitle("正在下载新版本").setWhen(System.currentTimeMillis())
                .setContentText("0%");
    }

    public static NotificationCompat.Builder generateExternalAppDownloadNotification(Context context, String appName) {
        return new NotificationCompat.Builder(
                context).setSmallIcon(R.mipmap.icon).setTicker("开始下载" + appName)
                .setContentTitle("正在下载" + appName).setWhen(System.currentTimeMillis())
                .setContentText("0%");
    }

    /**
     * Reuses the cached manager via the application instance; a repeated ID replaces the earlier
     * notification rather than adding a new one.
     */
    public static void notify(int id, Notification notification) {
        getInstance(DRSpotApplication.getInstance()).notify(id, notification);
    }

    public static void cancel(int id) {
        getInstance(DRSpotApplication.getInstance()).cancel(id);
    }

    public static void cancelAll() {
        getInstance(DRSpotApplication.getInstance()).cancelAll();
    }
}
