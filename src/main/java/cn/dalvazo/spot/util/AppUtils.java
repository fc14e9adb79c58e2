/*
 * Reads the app's distribution channel and version details, and hands a downloaded APK to the
 * system installer. The two channel readers use different sources, manifest meta-data or the Walle
 * channel reader, and each falls back to a fixed string so callers never get an empty value. Both
 * version getters go through one package-info helper that returns an empty PackageInfo instead of
 * failing. installApk runs isApkCanInstall before it launches the installer, and it deletes an
 * archive that fails that check.
 */
package cn.dalvazo.spot.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.dalvazo.spot.application.DRSpotApplication;

import com.dalretec.doctor.utils.LogUtils;

import com.meituan.android.walle.WalleChannelReader;

import java.io.File;

public class AppUtils {

    public static String getUmengChannel(Context context) {
        String channel = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            channel = info.metaData.getString("UMENG_CHANNEL");
            if (TextUtils.isEmpty(channel)) {
                // A purely numeric manifest value is stored as an int, so getString gives null;
                // for example 1001 is read back through getInt as "1001", and a missing key
                // becomes "0".
                channel = String.valueOf(info.metaData.getInt("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            LogUtils.e("getAppChannel error", e);
        }
        // Any failure, such as absent meta-data causing a NullPointerException, is logged and ends
        // here as "unknown".
        if (TextUtils.isEmpty(channel)) {
            channel = "unknown";
        }
        return channel;
    }

    public static String getChannel(Context context) {
        String channel = null;
        try {
            channel = WalleChannelReader.getChannel(context);
            if (TextUtils.isEmpty(channel)) {
                // An APK with no embedded channel reports "web", so "unknown" is only reached when
                // the reader throws.
                channel = "web";
            }
        } catch (Exception e) {
            LogUtils.e("getAppChannel error", e);
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "unknown";
        }
        return channel;
    }

    public static String getVersionName() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo != null ? packageInfo.versionName : "";
    }

    public static int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo != null ? packageInfo.versionCode : 0 ;
    }

    private static PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            info = DRSpotApplication.getInstance().getPackageManager().getPackageInfo(DRSpotApplication.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("package error", e);
        }
        // When the lookup fails, callers read the default fields of an empty PackageInfo, such as
        // versionCode 0, instead of getting null.
        if(info == null){
            info = new PackageInfo();
        }
        return info;
    }

    /**
     * 安装APK
     *
     * @param context
     * @param apkFilePath
     */
    public static void installApk(Context context, String apkFilePath) {
        File apkfile = new File(apkFilePath);
        if (!apkfile.exists()) {
            return;
        }
        // A corrupt archive is deleted so the next download starts from scratch, and the user is
        // told to download again.
        if (!isApkCanInstall(context, apkFilePath)) {
            ToastUtils.showShortToast("下载的安装包出现问题,请重新下载!");
            apkfile.delete();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        // NEW_TASK lets this start from a non-Activity context, such as the application context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * 检查下载安装包是否可安装
     *
     * @param context
     * @param apkFilePath
     * @return 是否可安装
     */
    public static boolean isApkCanInstall(Context context, String apkFilePath) {
        try {
            // getPackageArchiveInfo returns null when the file cannot be parsed as a package, so
            // this doubles as an integrity check.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }

}
