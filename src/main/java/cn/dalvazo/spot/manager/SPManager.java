/*
 * Wraps one SharedPreferences file, named by SHARED_NAME, with typed put and get methods that
 * ignore empty keys. It also keeps an access token, cached in memory and persisted under
 * "accessToken". Instances come from ManagerFactory. The preferences handle is static: a
 * constructor sets it, and every call then shares it.
 */
package cn.dalvazo.spot.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalretec.doctor.utils.StringUtils;

import java.util.Arrays;

/**
 *
 * The class mainly deal with the basic operation of SharedPreferences
 *
 */
public class SPManager {

    private static final String SHARED_NAME = "doctor_rabbit_spot";
    private static Context mContext;
    /**
     * Null until the first SPManager is constructed; each later constructor call reassigns it.
     */
    private static SharedPreferences sp;
    private String mAccessToken;


    public SPManager(Context context, ManagerFactory.ManagerKey key) {
        mContext = context;
        sp = mContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Throws until a constructor has run, so a put or get before ManagerFactory has built the
     * manager fails here.
     */
    private static SharedPreferences getSharePreference() {
        if (sp == null) {
            throw new IllegalArgumentException("must call #UtilsManager.init(context) in application");
        }
        return sp;
    }

    public static SPManager getInstance() {
        return ManagerFactory.getInstance().getSpManager();
    }


    public void putStringValue(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            // apply() writes to disk in the background; a null or empty key makes the call do
            // nothing.
            getSharePreference().edit().putString(key, value).apply();
        }
    }

    public void putBooleanValue(String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            getSharePreference().edit().putBoolean(key, value).apply();
        }
    }

    public void putIntegerValue(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            getSharePreference().edit().putInt(key, value).apply();
        }
    }

    public void putLongValue(String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            getSharePreference().edit().putLong(key, value).apply();
        }
    }

    public void putStringArrayValue(String key, String[] value) {
        if (!TextUtils.isEmpty(key)) {
            // Stores the array as one comma-separated string: {"a","b"} becomes "[a, b]" and, with
            // the brackets cut off, "a, b"; an empty array is stored as "".
            String str = Arrays.toString(value);
            String temp = str.substring(1, str.length() - 1);
            getSharePreference().edit().putString(key, temp).apply();
        }
    }

    public String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public String getStringValue(String key, String defaultValue) {
        // An empty key returns "" even when a different defaultValue is given.
        return TextUtils.isEmpty(key) ? "" : getSharePreference().getString(key, defaultValue);
    }

    public boolean getBoolleanValue(String key) {
        return getBoolleanValue(key, false);
    }

    public boolean getBoolleanValue(String key, boolean defaultBool) {
        // Unlike getStringValue, an empty key here returns the caller's default.
        return !TextUtils.isEmpty(key) ? getSharePreference().getBoolean(key, defaultBool) : defaultBool;
    }

    public int getIntValue(String key) {
        return TextUtils.isEmpty(key) ? 0 : getSharePreference().getInt(key, 0);
    }

    public int getIntValue(String key, int defaultInt) {
        return TextUtils.isEmpty(key) ? defaultInt : getSharePreference().getInt(key, defaultInt);
    }

    public long getLongValue(String key) {
        return TextUtils.isEmpty(key) ? 0L : getSharePreference().getLong(key, 0L);
    }


    /**
     * Updates the cache and the stored copy together, so a later process start still finds the
     * token.
     */
    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
        putStringValue("accessToken", accessToken);
    }

    public String getAccessToken() {
        // Prefers the cached token. When StringUtils reports it empty, this reads the stored value
        // instead, which is "" if nothing was saved.
        return StringUtils.isEmpty(mAccessToken) ? getStringValue("accessToken") : mAccessToken;
    }
}
