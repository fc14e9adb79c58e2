package cn.dalvazo.spot;

import cn.dalvazo.spot.application.DRSpotApplication;

import com.facebook.soloader.SoLoader;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * The app's Application as Robolectric hosts it (robolectric.properties names it): the host has
 * no native library folder, so SoLoader runs in its test mode, and Bugly reports go to loopback
 * instead of leaving this machine. Then DRSpotApplication starts as on a device.
 */
public class HostSpotApplication extends DRSpotApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        CrashReport.setServerUrl("http://127.0.0.1:9/");
        super.onCreate();
    }
}
