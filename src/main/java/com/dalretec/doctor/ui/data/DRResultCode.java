/*
 * Defines negative result codes for errors detected on the device itself.
 */
package com.dalretec.doctor.ui.data;

/**
 * 本地返回的错误码
 *
 */

public interface DRResultCode {

    int SELF_NETWORK_ERROR = -100;

    int SELF_API_FAILURE_ERROR = -101;

    int SELF_DATA_PARSE_ERROR = -102;

    int SELF_OTHER_NET_ERROR = -103;

}
