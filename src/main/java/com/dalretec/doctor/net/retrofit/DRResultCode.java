/*
 * Only a response whose resultCode equals this value is parsed as a success by DRNetService.
 */
package com.dalretec.doctor.net.retrofit;

/**
 * 类功能描述：请求码定义
 */

public interface DRResultCode {
    int SUCCESS_CODE = 0;//请求成功码
}
