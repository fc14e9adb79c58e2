/*
 * Builds the POST request that records a user event and returns the network layer's Observable
 * typed as String.
 */
package cn.dalvazo.spot.net.controller;

import cn.dalvazo.spot.net.base.DRSpotNetController;
import cn.dalvazo.spot.net.base.NetConstant;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class EventController {
    /**
     * Paths are "propertydev/event/...".
     */
    private static final String METHOD = NetConstant.API + "event/";

    /**
     * 记录用户行为
     * urlPath = "event/recordUserAccessInfo"
     * HTTP METHOD = POST
     *
     * @param customerId 用户id
     * @param eventId    事件id
     * @param attrJson   事件属性（JSON）
     */
    public static Observable<String> recordUserAccessInfo(int customerId, int eventId, String attrJson) {
        Map<String, Object> params = new HashMap<>();
        // The path is METHOD plus the endpoint name, giving NetConstant.API followed by
        // event/recordUserAccessInfo.
        final String method = METHOD + "recordUserAccessInfo";
        params.put("customerId", customerId);
        params.put("eventId", eventId);
        params.put("attrJson", attrJson);
        return DRSpotNetController.getInstance().post(params, method, String.class);
    }
}
