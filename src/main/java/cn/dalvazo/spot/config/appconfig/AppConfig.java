/*
 * Gathers app-wide constants: fixed strings for the API version, database name, log tag and
 * storage keys, plus values fixed during static initialization from PropertyManager's singleton
 * and the external storage root.
 */
package cn.dalvazo.spot.config.appconfig;

import android.os.Environment;

import cn.dalvazo.spot.manager.PropertyManager;

public class AppConfig {
    public final static String API_VERSION = "1.0";

    /**
     * Read from PropertyManager once, when the class loads, so later property changes are not seen.
     */
    public final static String BASE_URL = PropertyManager.getInstance().getApiCustomerBaseUrl();
    public final static String DB_NAME = "doctor";

    public static final String ACCESSTOKEN = "accessToken";
    public final static String TAG = "DocRabSpot";
    /**
     * DEBUG and IS_RELEASE, like BASE_URL, are read once at class load.
     */
    public final static boolean DEBUG = PropertyManager.getInstance().isDebugOpen();
    public final static boolean IS_RELEASE = PropertyManager.getInstance().isProduct();

    /**
     * Ends in a slash, so the folders below append to it directly, e.g. <root>/docrab/spot/logs/.
     */
    public final static String FILE_SAVE_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/docrab/spot/";

    public final static String IMAGE_PATH = FILE_SAVE_PATH + "images/";
    public final static String LOG_PATH = FILE_SAVE_PATH + "logs/";
    public final static String APK_PATH = FILE_SAVE_PATH + "apk/";

    //用户信息的Bean存储路径
    public final static String USER_INFO_PATH = "user_info_path";

    //城市数据
    public final static String CITY_TREE = "city_tree";
}
