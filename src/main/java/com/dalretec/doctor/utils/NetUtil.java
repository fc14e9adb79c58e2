/*
 * Reports whether the device has a network that is connected or connecting, using a context stored
 * once by init before any check.
 */
package com.dalretec.doctor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * 上下文
     */
    private static Context mContext;

    /**
     * @param context 上下文
     */

    public static void init(Context context) {
        mContext = context;
    }


    /**
     * 网络是否可用
     */

    public static boolean isNetworkConnected() {

        // Starts true, so a failure in the try, such as a null context when init was never called,
        // reports the network as available.
        boolean result = true;

        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo ni = cm.getActiveNetworkInfo();

            if (ni == null || !ni.isConnectedOrConnecting()) {
                result = false;
            }

        } catch (Exception e) {
            // 出错时保持默认结果
        }
        return result;


    }
}
