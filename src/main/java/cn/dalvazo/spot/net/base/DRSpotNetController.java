/*
 * Acts as the single entry point through which the endpoint controllers issue requests. Each
 * public get/post overload fills in defaults (POST bodies default to JSON, GET never uses a JSON
 * body) and leads to one method. That method packs the path, parameters and target class or
 * TypeToken into DRRequestParams and hands them to DRNetController.requestUrl, together with one
 * shared DRSpotNetConfig and DRResultCallBack. The returned Observable delivers the parsed result.
 */
package cn.dalvazo.spot.net.base;

import cn.dalvazo.spot.net.DRResultCallBack;
import cn.dalvazo.spot.net.DRSpotNetConfig;

import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.net.DRNetController;
import com.dalretec.doctor.net.config.RequestType;
import com.dalretec.doctor.net.retrofit.DRNetService;
import com.dalretec.doctor.net.retrofit.DRRequestParams;

import java.util.Map;

import rx.Observable;

public class DRSpotNetController {
    /**
     * Created with the singleton and reused for every request, so all calls share one config and
     * one callback.
     */
    private DRSpotNetConfig netConfig = new DRSpotNetConfig();
    private DRResultCallBack resultCallBack = new DRResultCallBack();

    private DRSpotNetController() {
    }

    private static DRSpotNetController mInstance;

    public static DRSpotNetController getInstance() {
        // Locks on DRNetService.class rather than this class, so creating the singleton is
        // serialized with any other code that locks on that class.
        synchronized (DRNetService.class) {
            if (mInstance == null) {
                mInstance = new DRSpotNetController();
            }
        }
        return mInstance;
    }

    public <T> Observable<T> post(Map<String, Object> param, String url, Class<T> clazz) {
        return post(param, url, true, clazz);
    }

    public <T> Observable<T> post(Map<String, Object> param, String url, boolean postBodyJson, Class<T> clazz) {
        return post(param, url, postBodyJson, clazz, null);
    }

    public <T> Observable<T> post(Map<String, Object> param, String url, boolean postBodyJson, Class<T> clazz, TypeToken<T> typeToken) {
        // Either clazz or typeToken may be null; when both are given,
        // DRResultCallBack.handleResult uses the TypeToken for JSON results.
        return getReqObservable(param, url, true, postBodyJson, clazz, typeToken);
    }

    public <T> Observable<T> get(Map param, String url, Class<T> clazz) {
        return getReqObservable(param, url, false, false, clazz, null);
    }

    public <T> Observable<T> get(Map param, String url, TypeToken<T> typeToken) {
        // clazz is null here, so the TypeToken alone describes the result type.
        return getReqObservable(param, url, false, false, null, typeToken);
    }

    private <T> Observable<T> getReqObservable(Map<String, Object> param, String url, boolean isPost, boolean postBodyJson, Class<T> clazz, TypeToken<T> typeToken) {
        RequestType requestType = isPost ? RequestType.POST : RequestType.GET;
        return getReqObservable(param, url, requestType, postBodyJson, clazz, typeToken);
    }

    private <T> Observable<T> getReqObservable(Map<String, Object> param, String url, RequestType requestType, boolean postBodyJson, Class<T> clazz, TypeToken<T> typeToken) {
        DRRequestParams<T> drRequestParams = new DRRequestParams<>();
        drRequestParams.setRequestType(requestType);
        drRequestParams.setParams(param);
        // The endpoint path, for example "propertydev/city/tree", is stored as the request's
        // method.
        drRequestParams.setMethod(url);
        drRequestParams.setPostBodyJson(postBodyJson);
        drRequestParams.setClazz(clazz);
        drRequestParams.setTypeToken(typeToken);
        return DRNetController.requestUrl(netConfig, drRequestParams, resultCallBack);
    }
}
