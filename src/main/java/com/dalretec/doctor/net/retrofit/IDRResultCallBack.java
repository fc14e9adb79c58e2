/*
 * Lets callers intercept responses: isHandleResult selects a response for handleResult, a null
 * result falls back to default parsing, and handleError sees each request error.
 */
package com.dalretec.doctor.net.retrofit;

import com.google.gson.reflect.TypeToken;

import rx.Observable;

public interface IDRResultCallBack {
    <T> Observable<T> handleResult(DRNetResponseModel resultModel, TypeToken<T> typeSpec,  Class<T> type);
    <T> boolean isHandleResult(DRNetResponseModel resultModel);
    void  handleError(Throwable throwable);
}
