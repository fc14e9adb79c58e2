/*
 * Base RxJava Observer that sends each emitted value to handleData and turns each failure into a
 * single handleError(message, code) call. onError sorts the throwable by type: network, accessor,
 * JSON parse, HTTP, response and other exceptions each map to a message and a code, taken from
 * DRResultCode or from the exception itself. For HTTP errors the code reads errDesc and errCode
 * from the JSON error body and falls back to the generic network message. Subclasses implement
 * handleData and handleError and may override the public per-type handlers.
 */
package com.dalretec.doctor.ui.data.observer;

import android.accounts.NetworkErrorException;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.dalretec.doctor.net.exception.DRResponseException;
import com.dalretec.doctor.ui.data.DRResultCode;
import com.dalretec.doctor.ui.data.exception.DRDataAccessorException;
import com.dalretec.doctor.utils.LogUtils;

import org.json.JSONObject;

import retrofit2.HttpException;

import rx.Observer;

public abstract class DRRequestObserver<T> implements Observer<T> {
    public static final String MSG_NETWORK_ERROR = "你的网络不太给力哦~";
    public static final String MSG_API_FAILURE_ERROR = "请求失败了，请重试~";
    public static final String MSG_DATA_PARSE_ERROR = "数据解析出错！";


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        /***
         * 防止异常发生后，引起奔溃
         */
        try {
            // Anything thrown while handling, including by a subclass's handleError, is swallowed
            // here, so a failure in error handling does not escape onError.
            handleOnErrorUnSafely(e);
        } catch (Throwable e1) {
        }
    }


    private void handleOnErrorUnSafely(Throwable e) {
        //...处理异常时的打印
        try {
            LogUtils.i("---Exception Thread : "+Thread.currentThread().toString());
        } catch (Exception e1) {
            // If logging throws, the original exception's stack trace is printed instead.
            e.printStackTrace();
        }

        // The instanceof checks run in this order, so an exception that matches more than one type
        // takes the first matching branch.
        if (e instanceof NetworkErrorException) {
            handleNetworkNotReachable((NetworkErrorException) e);
        } else if (e instanceof DRDataAccessorException) {
            DRDataAccessorException drException = (DRDataAccessorException)e;
            LogUtils.i(new StringBuilder().append("-----DRResponseException-----")
                    .append("resultCode").append(drException.resultCode)
                    .append(",errMsg:").append(drException.errMsg).toString());
            handleNetException(drException);
        } else if (e instanceof JsonSyntaxException) {
            LogUtils.e("-----handle JsonSyntaxException-----", e);
            handleCYZSGsonException();
        } else if (e instanceof HttpException) {

            handleHttpException((HttpException) e);
            LogUtils.i("-----handle httpException-----");
        } else if (e instanceof DRResponseException) {
            handleDRResponseException((DRResponseException) e);
            LogUtils.i("-----handle DRResponseException-----");
        } else {
            handleOtherException(e);
            LogUtils.i("-----OtherException-----");
        }
        // Printed after every branch, once the error has already been reported.
        e.printStackTrace();
    }

    //RxJava + retrofit 反回后台错误信息
    private void handleDRResponseException(DRResponseException e){
        // A null or empty message is replaced with MSG_NETWORK_ERROR, while the exception's own
        // resultCode is kept.
        handleError(TextUtils.isEmpty(e.errMsg)? MSG_NETWORK_ERROR:e.errMsg, e.resultCode);
    }

    /**
     * 处理后台返回的具体的错误信息
     * @param e
     */
    private void handleHttpException(HttpException e) {
        try {
            // A null error body, unreadable bytes or invalid JSON all throw into the outer catch,
            // which falls back to handleOtherException.
            byte[] msg = e.response().errorBody().bytes();
            if (msg != null && msg.length != 0) {
                String errMessage = new String(msg);
                JSONObject jsonObj = new JSONObject(errMessage);
                String errMsg = jsonObj.optString("errDesc");
                if (TextUtils.isEmpty(errMsg)) {
                    handleOtherException(e);
                    return;
                }
                // httpCode stays 0 when errCode is missing or not a number. For example errCode
                // "abc" leaves 0, which routes to handleOtherException below.
                int httpCode = 0;
                try {
                    String str = jsonObj.optString("errCode");
                    if (!TextUtils.isEmpty(str)) {
                        httpCode = Integer.parseInt(str);
                    }
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }

                // errMsg is already known to be non-empty here, so only a zero code sends the
                // error to the generic fallback.
                if (!TextUtils.isEmpty(errMsg) && httpCode != 0) {
                    handleError(errMsg, httpCode);
                } else {
                    handleOtherException(e);
                }

            }else{
                handleOtherException(e);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            handleOtherException(e);
        }

    }

    /**
     * json解析异常
     */
    public void handleCYZSGsonException() {
        handleError(MSG_DATA_PARSE_ERROR, DRResultCode.SELF_DATA_PARSE_ERROR);
    }

    /**
     * 网络异常
     * @param e
     */
    public void handleNetworkNotReachable(NetworkErrorException e) {
        handleError(MSG_NETWORK_ERROR, DRResultCode.SELF_NETWORK_ERROR);
    }

    /**
     * DRDataAccessorException异常
     * @param e
     */
    public void handleNetException(DRDataAccessorException e) {
        // When called from handleOnErrorUnSafely, e is never null; the null branch only serves
        // direct calls from subclasses.
        if (e != null) {
            handleError(TextUtils.isEmpty(e.errMsg) ? MSG_API_FAILURE_ERROR : e.errMsg, e.resultCode);
        } else {
            handleError(MSG_API_FAILURE_ERROR, DRResultCode.SELF_API_FAILURE_ERROR);
        }
    }


    public void handleOtherException(Throwable e) {
        // Every unrecognised throwable is reported with the network message and
        // SELF_OTHER_NET_ERROR.
        handleError(MSG_NETWORK_ERROR, DRResultCode.SELF_OTHER_NET_ERROR);
    }



    @Override
    public void onNext(T t) {
        handleData(t);
    }

    /**
     * 业务处理数据
     * @param t
     */
    public abstract void handleData(T t);

    /**
     * 处理错误信息
     *
     * @param errMsg  errCode错误码信息
     * @param errCode
     */
    public abstract void handleError(String errMsg, int errCode);
}
