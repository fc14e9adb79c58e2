/*
 * A Retrofit converter factory that sends every request body as UTF-8 JSON written by one shared
 * Gson instance, and hands every response type to DRGsonResponseBodyConverter with a Gson adapter
 * for that type.
 */
package cn.dalvazo.spot.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 请求体写成 JSON，返回内容交给 DRGsonResponseBodyConverter
 */
public class DRGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    public static DRGsonConverterFactory create() {
        return new DRGsonConverterFactory(new Gson());
    }

    private DRGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Never returns null, so Retrofit uses this converter for every response type and does not
        // ask any factory added after it.
        return new DRGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Likewise claims every body type; the value is serialized by toJson(Object), which works
        // from the value's runtime class, not its declared type.
        return value -> RequestBody.create(MEDIA_TYPE, gson.toJson(value));
    }
}
