/*
 * Holds two BUGLY app ID and key string pairs, one plain and one suffixed _TEST.
 */
package cn.dalvazo.spot.config.thirdpartyconfig;

public interface QQConstant {
    String BUGLY_APPID = "YOUR_BUGLY_APPID";
    String BUGLY_APPKEY = "YOUR_BUGLY_APPKEY";
    String BUGLY_APPID_TEST = "YOUR_BUGLY_APPID_TEST";
    String BUGLY_APPKEY_TEST = "YOUR_BUGLY_APPKEY_TEST";
}
