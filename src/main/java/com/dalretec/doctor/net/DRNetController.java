/*
 * Serves as the single entry point that checks a request, optionally installs a shared result
 * callback, and hands the request to the DRNetService singleton obtained for the given config. The
 * returned Observable comes straight from the service, so no network work starts until it is
 * subscribed.
 */
package com.dalretec.doctor.net;

import com.dalretec.doctor.net.retrofit.DRNetService;
import com.dalretec.doctor.net.retrofit.DRRequestParams;
import com.dalretec.doctor.net.retrofit.IDRNetConfig;
import com.dalretec.doctor.net.retrofit.IDRResultCallBack;

import rx.Observable;

/**
 * 类功能描述：网络层入口
 */

public class DRNetController {

    /**
     * Passes a null callback, so whatever callback an earlier call installed on the shared service
     * stays in effect.
     */
    public static <T> Observable<T> requestUrl(IDRNetConfig netConfig, DRRequestParams<T> requestData) {
        return requestUrl(netConfig,requestData, null);
    }

    /**
     * 实际请求api的地方
     *
     * @param netConfig   网络配置
     * @param requestData api请求参数
     * @param resultCallBack 解析到的结果预处理。null不处理；<br/>
     *                       注意：非null时会设置到全局的DRNetService上，对后续请求同样生效。
     * @param <T>         解析返回实体类
     * @return 被观察者
     */
    public static <T> Observable<T> requestUrl(IDRNetConfig netConfig, DRRequestParams<T> requestData, IDRResultCallBack resultCallBack) {
        // Thrown synchronously to the caller rather than delivered as an Observable error.
        if (requestData == null) {
            throw new NullPointerException("requestData must not null.....");
        }

        if (resultCallBack != null) {
            DRNetService.getInstance(netConfig).setResultCallBack(resultCallBack);
        }

        Observable result;

        // POST, GET and DELETE all reach the same sendRequest, which picks the HTTP verb itself;
        // PUT and unknown types are refused here by exception instead.
        switch (requestData.getRequestType()) {
            case POST:
                result = DRNetService.getInstance(netConfig).sendRequest(requestData);
                break;
            case GET:
                result = DRNetService.getInstance(netConfig).sendRequest(requestData);
                break;
            case PUT:
                throw new IllegalArgumentException("put operation not support now,contact architect please...");
            case DELETE:
                result = DRNetService.getInstance(netConfig).sendRequest(requestData);
                break;
            default:
                throw new IllegalArgumentException("invalid operation...");
        }

        return result;
    }

}
