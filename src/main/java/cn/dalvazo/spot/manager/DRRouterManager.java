/*
 * Dispatches a link on its host alone, so the scheme is never checked, and any host not in the
 * switch does nothing.
 */
package cn.dalvazo.spot.manager;

import android.content.Context;
import android.net.Uri;

import cn.dalvazo.spot.module.feedback.FeedBackActivity;
import cn.dalvazo.spot.module.main.MainDBActivity;
import cn.dalvazo.spot.module.project.ProjectActivity;
import cn.dalvazo.spot.module.upload.UploadDevLouActivity;
import cn.dalvazo.spot.module.userinfo.UserInfoDBActivity;
import cn.dalvazo.spot.module.web.DRWebActivity;

/**
 * 打开 H5 中的 rabbit:// 链接对应的页面：
 * rabbit://main?tab=0|1、rabbit://project、rabbit://userinfo、rabbit://feedback、
 * rabbit://upload?tab=0|1、rabbit://web?url=...；其他链接忽略
 */
public class DRRouterManager {

    public static void open(Context context, String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // A string with no host, such as plain text, stops here; switching on a null string would
        // throw a NullPointerException.
        if (host == null) {
            return;
        }
        switch (host) {
            case "main":
                MainDBActivity.launchActivity(context, intParam(uri, "tab"), -1);
                break;
            case "project":
                ProjectActivity.launchActivity(context);
                break;
            case "userinfo":
                UserInfoDBActivity.launchActivity(context);
                break;
            case "feedback":
                FeedBackActivity.launchActivity(context);
                break;
            case "upload":
                UploadDevLouActivity.launchActivity(context, intParam(uri, "tab"));
                break;
            case "web":
                DRWebActivity.launchActivity(context, uri.getQueryParameter("url"));
                break;
        }
    }

    private static int intParam(Uri uri, String name) {
        try {
            return Integer.parseInt(uri.getQueryParameter(name));
        } catch (Exception e) {
            return 0;
        }
    }
}
