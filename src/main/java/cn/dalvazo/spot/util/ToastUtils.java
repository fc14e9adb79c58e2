/*
 * Shows a short toast on the main thread using the application context.
 */
package cn.dalvazo.spot.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.dalvazo.spot.application.DRSpotApplication;

public class ToastUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 短时间提示，非主线程调用时转到主线程显示
     */
    public static void showShortToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(DRSpotApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            // Reposts this same call to the main looper, where the first branch then shows the
            // toast.
            sHandler.post(() -> showShortToast(msg));
        }
    }
}
