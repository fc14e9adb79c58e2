package com.dalretec.doctor.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Static device-info helpers. getProcessName reads the first line of a pid's /proc cmdline file;
 * an empty file or any failure gives null, and trim also strips the NUL padding. Model and OS
 * release come straight from Build.
 */
public class DeviceUtils {

    /**
     * 读 /proc/pid/cmdline 得到进程名，读不到时返回 null
     */
    public static String getProcessName(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String processName = reader.readLine();
            return processName == null ? null : processName.trim();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 手机型号
     */
    public static String getSystemNo() {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
