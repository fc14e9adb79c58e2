package cn.dalvazo.spot.net.controller;

import cn.dalvazo.spot.module.base.DRSuccessModel;
import cn.dalvazo.spot.net.base.DRSpotNetController;
import cn.dalvazo.spot.net.base.NetConstant;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class UserController {
    /**
     * Paths are "propertydev/user/...".
     */
    private static final String METHOD = NetConstant.API +"user/";

    /**
     * 登录
     * urlPath = "user/login"
     * HTTP METHOD = GET
     * 登录接口
     *
     * @param mobile   手机号
     * @param code     验证码
     * @param clazz 返回类型
     */
    public static <T> Observable<T> getLogin(String mobile, String code, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        final String method = METHOD + "login";
        // Login is a GET, so mobile and code are not sent as a JSON body.
        params.put("mobile", mobile);
        params.put("code", code);
        return DRSpotNetController.getInstance().get(params, method, clazz);
    }
    /**
     * 注册
     * urlPath = "user/register"
     * HTTP METHOD = POST
     * 注册接口
     *
     * @param nickname   昵称
     * @param mobile   手机号
     * @param code     验证码
     * @param clazz 返回类型
     */
    public static <T> Observable<T> getRegister(String nickname,String mobile, String code, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        final String method = METHOD + "register";
        params.put("nickname", nickname);
        params.put("mobile", mobile);
        params.put("code", code);
        // Register uses post, whose default is a JSON body.
        return DRSpotNetController.getInstance().post(params, method, clazz);
    }
    /**
     * 退出登录
     * urlPath = "user/logout"
     * HTTP METHOD = POST
     * 退出登录接口
     * @param clazz 返回类型
     */
    public static <T> Observable<T> getLogout(final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        final String method = METHOD + "logout";
        // No parameters; only the headers from DRCustomerHeadInterceptor go with it, including the
        // token when one is stored.
        return DRSpotNetController.getInstance().post(params, method, clazz);
    }
    /**
     * 获取用户信息
     * urlPath = "user/userPropertyDev"
     * HTTP METHOD = GET
     * 获取用户信息页面
     * @param clazz 返回类型
     */
    public static <T> Observable<T> getUserInfo(final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        final String method = METHOD + "userPropertyDev";
        return DRSpotNetController.getInstance().get(params, method, clazz);
    }
    /**
     * 设置用户信息
     * urlPath = "user/userPropertyDev"
     * HTTP METHOD = POST
     * 设置用户信息页面
     * @param params 用户信息参数
     */
    public static Observable<DRSuccessModel> postUserInfo(Map<String, Object> params) {
        final String method = METHOD + "userPropertyDev";
        // The caller's map is sent as is. The result type is fixed to DRSuccessModel, unlike the
        // other calls here.
        return DRSpotNetController.getInstance().post(params, method, DRSuccessModel.class);
    }
    /**
     * 反馈
     * urlPath "user/feedback"
     * HTTP METHOD = POST
     * 反馈
     * @param advice   反馈内容
     * @param clazz 返回类型
     */
    public static <T> Observable<T> getFeedback(String advice, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        final String method =  METHOD + "feedback";
        // The request key is "advise", which differs from the parameter name advice.
        params.put("advise", advice);
        return DRSpotNetController.getInstance().post(params, method, clazz);
    }
    /**
     * 上报新楼盘/开发商
     * urlPath = "user/createNewHouseOrDeveloper"
     * HTTP METHOD = POST
     * 上报新楼盘/开发商
     * @param name   	楼盘名|开发商名称
     * @param type   	0：楼盘，1：开发商
     * @param address   地址(选填)
     * @param contact   联系人
     * @param phone   	联系电话
     *
     * @param clazz 返回类型
     */
    public static <T> Observable<T> getUploadNew(String name,int type,String address,String contact,String phone, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        final String method = METHOD + "createNewHouseOrDeveloper";
        params.put("name", name);
        params.put("type", type);
        // address is optional but always put; a null address still goes into the map.
        params.put("address", address);
        params.put("contact", contact);
        params.put("phone", phone);
        return DRSpotNetController.getInstance().post(params, method, clazz);
    }

}
