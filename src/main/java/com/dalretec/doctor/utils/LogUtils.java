/*
 * Sends messages to the Android log under one fixed tag, with a global switch that silences the
 * debug and info levels while warnings and errors always pass.
 */
package com.dalretec.doctor.utils;

import android.util.Log;

/**
 * 日志工具，isDebug 为 false 时只输出 w 和 e
 */
public class LogUtils {

    private static final String TAG = "DocRab";

    /**
     * Public and mutable, so any code can flip it at run time; d and i read it on every call.
     */
    public static boolean isDebug = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf turns a null msg into the text "null" before it reaches the log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
