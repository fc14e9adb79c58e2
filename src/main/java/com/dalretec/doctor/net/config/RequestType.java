/*
 * HTTP methods a request can name; DRRequestParams starts at GET.
 */
package com.dalretec.doctor.net.config;

/**
 * 请求方式
 */
public enum RequestType {
    POST, GET, PUT, DELETE
}
