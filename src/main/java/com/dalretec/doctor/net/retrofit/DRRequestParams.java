/*
 * Mutable description of one api call, filled through setters and read back through getters.
 * Nothing here sends a request or checks the fields. requestType starts as GET, postBodyJson as
 * false, and the other fields as null until set. The type parameter T ties clazz and typeToken to
 * the same result type, so both describe what the response should be parsed into.
 */
package com.dalretec.doctor.net.retrofit;

import com.dalretec.doctor.net.config.RequestType;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * 一次 api 请求的参数：相对路径、请求方式、参数表、是否以 JSON 作为 POST 的 body，以及解析结果用的类型
 * （typeToken 优先于 clazz）
 */
public class DRRequestParams<T> {

    private RequestType requestType = RequestType.GET;
    private Map<String, Object> params;
    private String method;
    private boolean postBodyJson;
    private Class<T> clazz;
    private TypeToken<T> typeToken;

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * The caller's map is stored as is, so later changes to it are seen by whoever reads
     * getParams.
     */
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public boolean isPostBodyJson() {
        return postBodyJson;
    }

    public void setPostBodyJson(boolean postBodyJson) {
        this.postBodyJson = postBodyJson;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public void setClazz(Class<T> clazz) {
        this.clazz = clazz;
    }

    public TypeToken<T> getTypeToken() {
        return typeToken;
    }

    public void setTypeToken(TypeToken<T> typeToken) {
        this.typeToken = typeToken;
    }
}
