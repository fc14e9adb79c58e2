/*
 * Fetches the app's start-up information and parses it into whatever type the caller passes.
 */
package cn.dalvazo.spot.net.controller;

import cn.dalvazo.spot.net.base.DRSpotNetController;
import cn.dalvazo.spot.net.base.NetConstant;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class InitController {
    /**
     * Built from API_1, which has no trailing slash, so the full path is
     * "propertydev/init/initInfo".
     */
    public static final String METHOD = NetConstant.API_1 + "/init";

    /**
     * 获取初始化信息
     * urlPath = "init/initInfo"
     * HTTP METHOD = GET
     */
    public static <T> Observable<T> getContentInfo(final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        final String method = METHOD + "/initInfo";
        return DRSpotNetController.getInstance().get(params, method, clazz);
    }

}
