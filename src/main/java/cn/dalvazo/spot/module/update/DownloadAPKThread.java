/*
 * Runs one APK download on its own thread. It shows a progress notification, streams the response
 * to a temporary file, renames that file to the final name, and optionally starts installation.
 * Any failure along the way, including a non-200 status, goes to one catch block that deletes the
 * temporary file, removes the notification and shows a toast; ToastUtils posts that toast to the
 * main thread because this code runs off it.
 */
package cn.dalvazo.spot.module.update;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import cn.dalvazo.spot.config.appconfig.AppConfig;
import cn.dalvazo.spot.util.AppUtils;
import cn.dalvazo.spot.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包到 AppConfig.APK_PATH 下的 dr_<version>.apk（AppUpdateManager.checkLocalAppExsit 查找的位置），
 * 通知栏显示进度；先写临时文件，下载完整后才改成正式文件名。installWhenDone 为 true 时下载完成后安装。
 */
public class DownloadAPKThread extends Thread {

    /**
     * Set when a thread object is constructed, not when it starts, and cleared in run's finally
     * block on every exit; volatile makes the change visible to other threads.
     */
    static volatile boolean isDownloading;

    private final Context context;
    private final String updateUrl;
    private final String version;
    private final boolean installWhenDone;

    public DownloadAPKThread(Context context, String updateUrl, String version, boolean installWhenDone) {
        this.context = context;
        this.updateUrl = updateUrl;
        this.version = version;
        this.installWhenDone = installWhenDone;
        isDownloading = true;
    }

    @Override
    public void run() {
        File dir = new File(AppConfig.APK_PATH);
        File apk = new File(dir, "dr_" + version + ".apk");
        File temp = new File(dir, "dr_" + version + ".apk.tmp");
        try {
            dir.mkdirs();
            NotificationCompat.Builder builder = DRNotificationManager.generateDownloadNotification(context);
            DRNotificationManager.notify(DRNotificationManager.NOTIFY_ID_DOWNLOAD, builder.build());
            HttpURLConnection connection = (HttpURLConnection) new URL(updateUrl).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            // getContentLength returns -1 when the length is unknown; percent then stays 0 and the
            // notification shows no progress until the end.
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // The notification is rebuilt only when the whole percent changes. Example:
                    // with a total of 2,000,000 bytes, 1,010,000 done gives 50, and a chunk ending
                    // at 1,015,000 still gives 50, so it sends nothing.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        builder.setProgress(100, percent, false).setContentText(percent + "%");
                        DRNotificationManager.notify(DRNotificationManager.NOTIFY_ID_DOWNLOAD, builder.build());
                    }
                }
            }
            // An empty body counts as a failure, and the final name appears only if the rename
            // succeeds; the byte count is never compared with total.
            if (done == 0 || !temp.renameTo(apk)) {
                throw new IllegalStateException("download incomplete");
            }
            builder.setProgress(100, 100, false).setContentTitle("新版本下载完成").setContentText("100%");
            DRNotificationManager.notify(DRNotificationManager.NOTIFY_ID_DOWNLOAD, builder.build());
            if (installWhenDone) {
                AppUtils.installApk(context, apk.getAbsolutePath());
            }
        } catch (Exception e) {
            temp.delete();
            DRNotificationManager.cancel(DRNotificationManager.NOTIFY_ID_DOWNLOAD);
            ToastUtils.showShortToast("下载失败，请重试");
        } finally {
            isDownloading = false;
        }
    }
}
