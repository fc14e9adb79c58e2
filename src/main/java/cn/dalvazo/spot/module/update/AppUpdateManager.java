/*
 * Checks the server for a newer app version and, when one is offered, shows an update dialog that
 * installs a matching APK already on disk or starts downloading one. It implements the home-dialog
 * contract: start begins the check, and the registered callback receives onShow when the dialog
 * appears and onDismiss when there is nothing to show, the request fails or the dialog closes. The
 * shared mContext is set by checkAppUpdate and cleared by activityDestroy or unregisterCallBack;
 * once it is null, a late server response shows no dialog.
 */
package cn.dalvazo.spot.module.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.application.DRSpotApplication;
import cn.dalvazo.spot.config.appconfig.AppConfig;
import cn.dalvazo.spot.net.controller.VersionController;
import cn.dalvazo.spot.util.AppUtils;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.data.observer.DRRequestObserver;

import java.io.File;
import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;

public class AppUpdateManager implements IHomeDialog {
    private static AppUpdateManager instance;
    private Context mContext;
    private IHomeDialogCallBack callBack;

    private AppUpdateManager() {
    }

    public static AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    //检测app更新
    public void checkAppUpdate(Context context) {
        mContext = context;
        VersionController.getCheckNewVersion(AppUpdateModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DRRequestObserver<AppUpdateModel>() {

                    @Override
                    public void handleError(String content, int code) {
                        // On a request error no dialog appears, so the callback is told it may
                        // move on.
                        if (callBack != null) {
                            callBack.onDismiss();
                        }
                    }

                    @Override
                    public void handleData(AppUpdateModel data) {
                        if (data.isShowUpdate()) {
                            showAppUpdateDialog(data);
                        } else {
                            if (callBack != null) {
                                callBack.onDismiss();
                            }
                        }
                    }
                });
    }


    /**
     * app升级提示框
     */
    private void showAppUpdateDialog(final AppUpdateModel appUpdateModel) {
        // Skips the dialog entirely if the activity context was released before the response
        // arrived.
        if (mContext != null) {
            final Dialog noticeDialog = new Dialog(mContext, R.style.UpdateVersionDialog);
            View upadteview = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_update_app, null);
            TextView titleTxt = upadteview.findViewById(R.id.txt_title);
            TextView descTxt = upadteview.findViewById(R.id.txt_desc);

            View updateBtn = upadteview.findViewById(R.id.btn_update);

            //title和描述信息有可能为null 或 空字符串
            if (!TextUtils.isEmpty(appUpdateModel.title)) {
                titleTxt.setText(appUpdateModel.title);
                titleTxt.setVisibility(View.VISIBLE);
            } else {
                titleTxt.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(appUpdateModel.descr)) {
                descTxt.setText(appUpdateModel.descr);
                descTxt.setVisibility(View.VISIBLE);
            } else {
                descTxt.setVisibility(View.GONE);
            }

            updateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // An APK already downloaded for this version is installed directly; otherwise
                    // a download starts. Either way the dialog closes, which fires the dismiss
                    // listener and so onDismiss.
                    String filePath = checkLocalAppExsit(appUpdateModel.version);

                    if (!TextUtils.isEmpty(filePath)) {
                        AppUtils.installApk(DRSpotApplication.getInstance(), filePath);
                    } else {
                        startDownloadApk(appUpdateModel);
                    }

                    noticeDialog.dismiss();
                }
            });

            noticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callBack != null) {
                        callBack.onDismiss();
                    }
                }
            });
            noticeDialog.setContentView(upadteview);
            // A color value of 0 is fully transparent, so only the inflated layout's own
            // background is visible.
            noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            VdsAgent.showDialog(noticeDialog);
            // For a forced update, back and outside taps cannot close the dialog, leaving the
            // update button as the only way out.
            noticeDialog.setCancelable(!appUpdateModel.isForceUpdate());
            if (callBack != null) {
                callBack.onShow();
            }
        }
    }

    //下载APP
    private void startDownloadApk(final AppUpdateModel appUpdateModel) {
        // DownloadAPKThread.isDownloading stops a second tap from starting a parallel download
        // while one is still running; the user just gets a toast.
        if (!DownloadAPKThread.isDownloading) {
            new DownloadAPKThread(DRSpotApplication.getInstance(), appUpdateModel.updateUrl, appUpdateModel.version, true).start();
            ToastUtils.showShortToast("开始下载 ...");
        } else {
            ToastUtils.showShortToast("正在下载中 ...");
        }
    }


    /**
     * Returns the absolute path of a non-empty local APK for the version, or "" when the file is
     * missing, empty, or resolves outside the APK directory.
     */
    public String checkLocalAppExsit(String version) {
        // Inside the app's folder on external storage, e.g. version "2.1.0" gives
        // <storage>/docrab/spot/apk/dr_2.1.0.apk.
        String filePath = AppConfig.APK_PATH + "dr_" + version + ".apk";
        File apkFile = new File(filePath);
        // Canonical resolution means a version string containing ".." segments that lead out of
        // the directory yields "" instead of a path.
        if (!isInsideApkDir(apkFile)) {
            return "";
        }
        if (apkFile.exists() && apkFile.length() > 0) {
            return apkFile.getAbsolutePath();
        } else {
            return "";
        }
    }

    private boolean isInsideApkDir(File file) {
        try {
            // The trailing separator keeps a sibling such as apk2 from matching the prefix. A
            // canonical path failure counts as outside.
            String basePath = new File(AppConfig.APK_PATH).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public void activityDestroy() {
        mContext = null;
    }

    @Override
    public void start(Context context) {
        checkAppUpdate(context);
    }

    @Override
    public void registerCallBack(IHomeDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void unregisterCallBack() {
        this.callBack = null;
        this.mContext = null;
    }
}
