/*
 * Converts a Retrofit response body into the declared result type by first checking what kind of
 * text the body holds. Text that is not valid JSON becomes a DRNetResponseModel with resultCode
 * Integer.MIN_VALUE + 1 and the raw bytes in extra. A JSON array becomes a fresh
 * DRNetResponseModel. A JSON object is parsed by the Gson adapter. DRResultCallBack.isHandleResult
 * and handleResult look for these marker codes and extra bytes.
 */
package cn.dalvazo.spot.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalretec.doctor.net.retrofit.DRNetResponseModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class DRGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    DRGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read into a string once because the same text is validated and then parsed;
        // a ResponseBody cannot be read twice.
        String jsonStr = new String(value.bytes());
        try {
            //判断是否是json格式
            if (jsonStr.startsWith("[")) {
                // Parsed only to validate it; a malformed array throws JSONException and takes the
                // raw-text branch below.
                new JSONArray(jsonStr);
                DRNetResponseModel drNetResponseModel = new DRNetResponseModel();
                // Only if a new model's resultCode starts at Integer.MIN_VALUE is the array text
                // kept in extra for handleResult to deserialize.
                if (drNetResponseModel.resultCode == Integer.MIN_VALUE) {
                    drNetResponseModel.extra = jsonStr.getBytes();
                }
                return (T) drNetResponseModel;
            }
            new JSONObject(jsonStr);
        } catch (JSONException e) {
            DRNetResponseModel drNetResponseModel = new DRNetResponseModel();
            // Marks a plain body such as "42", which fails as a JSONObject, so that
            // DRResultCallBack parses it as a basic value.
            drNetResponseModel.resultCode = Integer.MIN_VALUE + 1;
            drNetResponseModel.extra = jsonStr.getBytes();
            value.close();
            return (T) drNetResponseModel;
        }
        try {
            T t = adapter.fromJson(jsonStr);
            if (t instanceof DRNetResponseModel) {
                DRNetResponseModel drNetResponseModel = (DRNetResponseModel) t;
                // A parsed model whose resultCode is still Integer.MIN_VALUE keeps the whole JSON
                // text in extra, so handleResult can deserialize it into the caller's own type.
                if (drNetResponseModel.resultCode == Integer.MIN_VALUE) {
                    drNetResponseModel.extra = jsonStr.getBytes();
                }
            }
            return t;
        } finally {
            value.close();
        }
    }
}
