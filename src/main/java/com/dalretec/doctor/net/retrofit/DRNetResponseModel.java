package com.dalretec.doctor.net.retrofit;

/**
 * 服务器返回的外层结构 {resultCode, errMsg, body}。
 * resultCode 默认为 Integer.MIN_VALUE，表示返回内容没有这层结构；extra 保存原始返回内容，不参与 JSON 解析。
 */
public class DRNetResponseModel {

    public int resultCode = Integer.MIN_VALUE;
    public String errMsg;
    public Object body;
    public transient byte[] extra;

    public DRNetResponseModel() {
    }
}
