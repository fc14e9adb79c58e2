/*
 * Requests the cloud storage credentials from "propertydev/file/avatar" and returns them as a
 * single AliCloudModel.
 */
package cn.dalvazo.spot.net.controller;

import cn.dalvazo.spot.net.base.DRBaseController;
import cn.dalvazo.spot.net.base.DRSpotNetController;
import cn.dalvazo.spot.net.base.NetConstant;
import cn.dalvazo.spot.thirdparty.aliyun.AliCloudModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class FileController extends DRBaseController {
    public static final String METHOD = NetConstant.API + "file/";

    /**
     * 获取阿里云认证
     * urlPath = "file/avatar"
     * HTTP METHOD = GET
     */
    public static Observable<AliCloudModel> getAvatar() {
        Map<String, Object> params = new HashMap<>();
        final String method = METHOD + "avatar";
        // Uses the Class overload because AliCloudModel is not generic; the parameter map is
        // empty.
        return DRSpotNetController.getInstance().get(params, method, AliCloudModel.class);
    }

}
