/*
 * Splash screen that opens the next screen only once two conditions have both been met: the
 * requested permissions are granted and a 1.5 second timer has elapsed. The permission subscriber
 * and the timer runnable each set their own flag and then call goToNextActivity, which does
 * nothing until both flags are true. Whichever of the two finishes last therefore performs the
 * navigation. If a permission is denied, a dialog lists the missing permissions and offers to
 * quit, to request them again, or to open the system settings page.
 */
package cn.dalvazo.spot.module.splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.module.login.LoginDBActivity;
import cn.dalvazo.spot.module.main.MainDBActivity;
import cn.dalvazo.spot.util.DialogUtil;

import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.StringUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity {
    private Handler mHandler = new Handler();
    /**
     * Marks the countdown as finished, then tries to navigate; this does nothing yet if
     * permissions are still pending.
     */
    private Runnable mRunnable = () -> {
        isCountDown = true;
        goToNextActivity();
    };
    public boolean isCountDown;
    private boolean isGrantedPermission;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        initPermission();
        initViews();
    }

    private void initViews() {
        // Starts the 1500 ms minimum display time; onDestroy removes this runnable so it cannot
        // fire after the activity is gone.
        mHandler.postDelayed(mRunnable, 1500);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initPermission() {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // A true value means every requested permission was granted. Anything else
                        // falls through to work out which permissions are still missing.
                        if (granted) {
                            isGrantedPermission = true;
                            goToNextActivity();
                        } else {
                            List<String> permissions = new ArrayList<>();
                            if (checkSelfPermission(
                                    Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                                permissions.add("存储空间");
                            }
                            if (checkSelfPermission(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED) {
                                permissions.add("读写权限");
                            }
                            if (checkSelfPermission(
                                    Manifest.permission.READ_PHONE_STATE
                            ) != PackageManager.PERMISSION_GRANTED) {
                                permissions.add("设备信息");
                            }
                            // Turns the list's toString form into a plain comma-separated string,
                            // e.g. "[存储空间, 设备信息]" becomes "存储空间, 设备信息". It is inserted into the
                            // dialog text.
                            String permissionsStr = permissions.toString().replace("[", "").replace("]", "");
                            showPermissionDialog("获取权限", permissionsStr);
                        }
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showPermissionDialog(String title, String permissions) {
        // The first handler (reject) closes the splash and so leaves the app. The second handler
        // (settings) decides between sending the user to the system settings and asking again.
        DialogUtil.showDialog(this, title, new SpannableString(String.format("由于兔博士无法获取%s的权限，不能正常运行，请开启权限后再使用", permissions)), "拒绝", "去设置", (Dialog dialog) -> {
            dialog.dismiss();
            finish();
        }, (Dialog dialog) -> {
            dialog.dismiss();
            // If rationale should not be shown for either of these permissions, for example after
            // the user chose not to be asked again, a new request would not show a prompt. The app
            // details settings page is opened instead and the splash finishes.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", "cn.dalvazo.spot", null));
                startActivity(intent);
                finish();
            } else {
                // Otherwise the system can still prompt, so the whole request runs again and
                // delivers a fresh result to the subscriber.
                initPermission();
            }
        });
    }


    private void goToNextActivity() {
        if (canGoToNextActivity()) {
            // A stored non-empty access token routes to the main screen with auto-login; an empty
            // or missing token routes to the login screen.
            if (!StringUtils.isEmpty(SPManager.getInstance().getAccessToken())) {
                MainDBActivity.launchActivity(this, MainDBActivity.LOGIN_AUTO);
            } else {
                LoginDBActivity.launchActivity(this);
            }

            // Finishing removes the splash from the back stack, and the fade-in transition is
            // applied to the activity that was just launched.
            finish();
            overridePendingTransition(android.R.anim.fade_in, 0);
        }
    }

    private boolean canGoToNextActivity() {
        return isGrantedPermission && isCountDown;
    }

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mRunnable);
    }
}
