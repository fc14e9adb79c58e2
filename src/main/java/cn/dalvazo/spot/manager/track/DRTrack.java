/*
 * Reports analytics events. track sends an event id, together with a JSON string of the caller's
 * attributes and fixed user, app and device fields, through EventController, and only logs the
 * outcome. Calls with TrackEvent.INVALID_ID are dropped before any request is built.
 */
package cn.dalvazo.spot.manager.track;

import cn.dalvazo.spot.application.DRSpotApplication;
import cn.dalvazo.spot.module.base.DRUserModel;
import cn.dalvazo.spot.module.base.UserManager;
import cn.dalvazo.spot.net.controller.EventController;
import cn.dalvazo.spot.util.AppUtils;
import com.dalretec.doctor.utils.LogUtils;

import com.dalretec.doctor.ui.data.observer.DRRequestObserver;
import com.dalretec.doctor.utils.DeviceUtils;

import java.util.Map;

import org.json.JSONObject;

public class DRTrack {


    public static void track(int eventId) {
        track(eventId, null);
    }

    public static void track(final int eventId, Map<String, Object> map) {
        // Lets callers pass INVALID_ID for events that must not be reported.
        if (eventId == TrackEvent.INVALID_ID) {
            return;
        }

        // getUser never returns null, so with no stored user this sends the userId of an empty
        // model.
        int customerId = UserManager.getInstance().getUser().userId;
        JSONObject jsonObject = getAttrJson(map);
        final String attrJsonStr = jsonObject.toString();
        // Errors and successes are only written to the log; nothing is retried and nothing is
        // returned to the caller.
        EventController.recordUserAccessInfo(customerId, eventId, attrJsonStr)
                .subscribe(new DRRequestObserver<String>() {

                    @Override
                    public void handleError(String msg, int msgCode) {
                        LogUtils.d("-----event error-----" + "msg:" + msg + ",msgCode：" + msgCode + ",eventId:" + eventId + ",attrJsonStr:" + attrJsonStr);

                    }

                    @Override
                    public void handleData(String s) {
                        LogUtils.d("-----event success-----" + "eventId:" + eventId + ",attrJsonStr:" + attrJsonStr);
                    }
                });

    }

    private static JSONObject getAttrJson(Map<String, Object> map) {
        DRUserModel user = UserManager.getInstance().getUser();
        JSONObject jsonObject = new JSONObject();
        try {
            if (map != null) {
                // Caller entries go in first, so the fixed keys written below replace any caller
                // entry with the same name.
                for (String key : map.keySet()) {
                    Object value = map.get(key);
                    jsonObject.put(key, value);
                }
            }
            jsonObject.put("cityId", user.cityId);
            jsonObject.put("userId", user.userId);
            jsonObject.put("chanelName", AppUtils.getUmengChannel(DRSpotApplication.getInstance()));
            jsonObject.put("appVersion", AppUtils.getVersionName());
            jsonObject.put("appName", "示例应用");
            jsonObject.put("appId", "6");

            jsonObject.put("machinetype", DeviceUtils.getSystemNo() + "_" + DeviceUtils.getSystemVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
