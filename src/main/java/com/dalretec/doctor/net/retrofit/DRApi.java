/*
 * Each method sends the map as form fields, a JSON body or query parameters and returns the raw
 * response wrapper for DRNetService to parse.
 */
package com.dalretec.doctor.net.retrofit;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 类功能描述：retrofit请求动作定义,统一使用返回值Observable<DRNetResponseModel>，
 * 具体解析等逻辑留给DRNetService处理
 */

public interface DRApi {
    /**
     * encoded = true inserts the method string as given, so slashes in a path like user/info stay
     * path separators.
     */
    @POST("{method}")
    @FormUrlEncoded
    Observable<DRNetResponseModel> docRabPost(@FieldMap Map<String, Object> fields, @Path(value = "method", encoded = true) String path);

    /**
     * Without FormUrlEncoded, the map is written as the body by the configured converter, Gson by
     * default.
     */
    @POST("{method}")
    Observable<DRNetResponseModel> docRabPostJson(@Body Map<String, Object> fields, @Path(value = "method", encoded = true) String path);

    @GET("{method}")
    Observable<DRNetResponseModel> docRabGet(@Path(value = "method", encoded = true) String path, @QueryMap Map<String, Object> fields);

    @DELETE("{method}")
    Observable<DRNetResponseModel> docRabDelete(@Path(value = "method", encoded = true) String path, @QueryMap Map<String, Object> fields);
}
