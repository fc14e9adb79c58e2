/*
 * Asks the server whether a newer app version exists, using a POST with an empty parameter map.
 */
package cn.dalvazo.spot.net.controller;

import cn.dalvazo.spot.net.base.DRBaseController;
import cn.dalvazo.spot.net.base.DRSpotNetController;
import cn.dalvazo.spot.net.base.NetConstant;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class VersionController extends DRBaseController {
    public static final String METHOD = NetConstant.API + "version/";

    /**
     * 判断是否有更新版本
     * urlPath = "version/checkNewVersion"
     * HTTP METHOD = POST
     * 判断是否有新版本的接口
     */
    public static <T> Observable<T> getCheckNewVersion(final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        final String method = METHOD + "checkNewVersion";
        // The current version reaches the server through the currentVersion header that
        // DRCustomerHeadInterceptor adds to each request, not through the empty parameters.
        return DRSpotNetController.getInstance().post(params, method, clazz);
    }

}
