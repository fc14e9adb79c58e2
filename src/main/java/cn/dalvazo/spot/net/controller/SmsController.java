package cn.dalvazo.spot.net.controller;

import cn.dalvazo.spot.net.base.DRSpotNetController;
import cn.dalvazo.spot.net.base.NetConstant;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SmsController {
    /**
     * Paths are "propertydev/sms/...".
     */
    private static final String METHOD = NetConstant.API + "sms/";

    /**
     * 获取验证码
     * urlPath = "sms/verifyCode"
     * HTTP METHOD = POST
     *
     * @param mobile 手机号
     * @param type   1：登录，2：注册
     * @param clazz  返回类型
     */
    public static <T> Observable<T> getVerifyCode(String mobile, int type, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        final String method = METHOD + "verifyCode";
        params.put("mobile", mobile);
        params.put("type", type);
        return DRSpotNetController.getInstance().post(params, method, clazz);
    }
}
