/*
 * Wraps one private SharedPreferences file for storing and reading strings, booleans, ints, longs
 * and string arrays by key. init must run first to open the file, and every read or write goes
 * through getSettings, which throws if it has not. Writes use apply, so they are saved
 * asynchronously, and a null or empty key makes every method skip the store.
 */
package com.dalretec.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;

public class SPUtils {

    private static final String SHARED_NAME = "docRabPro_shared";
    private static SharedPreferences settings;

    public static void init(Context context) {
        settings = context.getSharedPreferences(SHARED_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * Single gate to the static preferences, so a missing init shows up as an exception on first
     * use rather than a null pointer later.
     */
    private static SharedPreferences getSettings() {
        if (settings == null) {
            throw new IllegalArgumentException(
                    "must call #UtilsManager.init(context) in application");
        }
        return settings;
    }


    private SPUtils() {
    }

    /**
     * Created eagerly; it holds no state of its own, since all data lives in the static settings.
     */
    private static SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }


    public void putStringValue(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            getSettings().edit().putString(key, value).apply();
        }
    }

    public void putBoolleanValue(String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            getSettings().edit().putBoolean(key, value).apply();
        }
    }

    public void putIntegerValue(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            getSettings().edit().putInt(key, value).apply();
        }
    }

    public void putLongValue(String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            getSettings().edit().putLong(key, value).apply();
        }
    }

    public void putStringArrayValue(String key, String[] value) {

        if (!TextUtils.isEmpty(key)) {
            // Arrays.toString of {"a", "b"} gives "[a, b]"; cutting the first and last characters
            // stores "a, b".
            String string = Arrays.toString(value);
            string = string.substring(1, string.length() - 1);
            getSettings().edit().putString(key, string).apply();
        }
    }

    public String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public String getStringValue(String key, String defaultStr) {
        // With an empty key the result is the empty string, not defaultStr; defaultStr is returned
        // only when a valid key has no stored value.
        String value = "";
        if (!TextUtils.isEmpty(key)) {
            value = getSettings().getString(key, defaultStr);
        }
        return value;
    }

    public boolean getBoolleanValue(String key) {
        return getBoolleanValue(key, false);
    }

    public boolean getBoolleanValue(String key, boolean defaultBool) {
        boolean value = defaultBool;
        if (!TextUtils.isEmpty(key)) {
            value = getSettings().getBoolean(key, defaultBool);
        }
        return value;
    }

    public int getIntValue(String key) {
        // Both an empty key and a missing stored key give 0, the same as getIntValue(key, 0).
        int value = 0;
        if (!TextUtils.isEmpty(key)) {
            value = getSettings().getInt(key, 0);

        }
        return value;
    }

    public int getIntValue(String key, int defaultInt) {
        int value = defaultInt;
        if (!TextUtils.isEmpty(key)) {
            value = getSettings().getInt(key, defaultInt);
        }
        return value;
    }

    public long getLongValue(String key) {
        // Both an empty key and a missing stored key give 0.
        long value = 0;
        if (!TextUtils.isEmpty(key)) {
            value = getSettings().getLong(key, 0);
        }
        return value;
    }

}
