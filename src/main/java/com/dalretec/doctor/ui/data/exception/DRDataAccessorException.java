/*
 * Checked exception holding a result code and a message; DRRequestObserver.handleNetException
 * passes both to handleError and substitutes a default message when errMsg is empty.
 */
package com.dalretec.doctor.ui.data.exception;

public class DRDataAccessorException extends Exception{
    //自定义网络错误类型
    public static final int SELF_NETWORK_ERROR = 1001;

    //错误码
    public int resultCode;
    //错误信息
    public String errMsg;


    public DRDataAccessorException(int resultCode, String errMsg) {
        this.resultCode = resultCode;
        this.errMsg = errMsg;
    }
}
