/*
 * Carries a server result code and message as a checked exception; DRNetService emits it when a
 * response code is not the success code.
 */
package com.dalretec.doctor.net.exception;

/**
 * 类功能描述：包装服务器返回的错误码和错误信息
 */

public class DRResponseException extends Exception {
    public int resultCode;
    public String errMsg;

    public DRResponseException(int resultCode, String errMsg) {
        this.resultCode = resultCode;
        this.errMsg = errMsg;
    }
}
