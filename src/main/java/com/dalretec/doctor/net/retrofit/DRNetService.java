/*
 * Builds one shared Retrofit client from an IDRNetConfig and turns each DRRequestParams into an
 * Observable of the parsed result type. getInstance creates the service on first use and returns
 * that same instance afterward, so the first config fixes the base URL, interceptors, timeouts and
 * factories; later configs are only validated. sendRequest calls DRApi on an IO thread, passes
 * each response through doNextCall for parsing or error mapping, and delivers on the Android main
 * thread. The result callback field is shared by every request made through the instance.
 */
package com.dalretec.doctor.net.retrofit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.net.exception.DRResponseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 类功能描述：封装网络请求Service
 * 1:Retrofit的初始化
 */
public class DRNetService {

    private final DRApi mHttpApi;

    private final Gson gson;

    private static DRNetService mInstance;

    private IDRNetConfig netConfig;

    /**
     * The getters below read netConfig, so it must be assigned before the builder calls them.
     */
    private DRNetService(IDRNetConfig netConfig) {
        this.netConfig = netConfig;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(createConverterFactory())
                .addCallAdapterFactory(createCallAdapterFactory())
                .client(getClient())
                .build();
        mHttpApi = retrofit.create(DRApi.class);
        gson = new Gson();

    }

    /**
     * Validation runs on every call, even when an instance already exists and the given config
     * will not be used.
     */
    public static DRNetService getInstance(IDRNetConfig netConfig) {
        validNetConfig(netConfig);

        if (mInstance == null) {
            synchronized (DRNetService.class) {
                if (mInstance == null) {
                    mInstance = new DRNetService(netConfig);
                }
            }
        }
        return mInstance;
    }

    private static void validNetConfig(IDRNetConfig netConfig) {
        if (netConfig == null) {
            throw new IllegalArgumentException("INetConfig must not null...");
        }
        if (TextUtils.isEmpty(netConfig.getBaseUrl())) {
            throw new IllegalArgumentException("INetConfig.getBaseUrl() must not empty...");
        }
        // createHeadInterceptor is called here and again when the client is built, so a config may
        // create two interceptors.
        if (netConfig.createHeadInterceptor() == null) {
            throw new IllegalArgumentException("INetConfig.createHeadInterceptor() must not null...");
        }
    }

    protected String getBaseUrl() {
        return netConfig.getBaseUrl();
    }

    protected Interceptor createHeadInterceptor() {
        return netConfig.createHeadInterceptor();
    }

    /**
     * A null factory from the config falls back to Gson conversion.
     */
    private Converter.Factory createConverterFactory() {
        Converter.Factory converterFactory = netConfig.createConverterFactory();
        if (converterFactory == null) {
            converterFactory = GsonConverterFactory.create();
        }
        return converterFactory;
    }

    protected CallAdapter.Factory createCallAdapterFactory() {
        CallAdapter.Factory callAdapterFactory = netConfig.createCallAdapterFactory();
        if (callAdapterFactory == null) {
            callAdapterFactory = RxJavaCallAdapterFactory.create();
        }
        return callAdapterFactory;
    }

    protected boolean isDebug() {
        return netConfig.isDebug();
    }

    /**
     * Non-positive values fall back to defaults: a config returning 0 or -3 gives a 10 second
     * connect timeout, and likewise 20 seconds for reads.
     */
    protected int getConnectTimeout() {
        return netConfig.getConnectTimeout() > 0 ? netConfig.getConnectTimeout() : 10;
    }

    protected int getReadTimeout() {
        return netConfig.getReadTimeout() > 0 ? netConfig.getReadTimeout() : 20;
    }

    /**
     * The header interceptor is added before the logging one, so logged requests already carry the
     * headers it adds; debug logs full bodies, otherwise only request and response lines.
     */
    protected OkHttpClient getClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        if (isDebug()) {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        }
        return new OkHttpClient.Builder()
                .addInterceptor(createHeadInterceptor())
                .addInterceptor(interceptor)
                .connectTimeout(getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(getReadTimeout(), TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    // 按host保存cookie
                    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

                    // put replaces the host's whole list, so a later response's cookies overwrite
                    // earlier ones for that host; storage is in memory only.
                    @Override
                    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
                        cookieStore.put(httpUrl.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                        // Hosts with no stored cookies get a fresh empty list, never null.
                        List<Cookie> cookies = cookieStore.get(httpUrl.host());
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .build();
    }

    /**
     * 发送网络请求
     *
     * @param requestParams api请求参数
     * @return 返回值
     */
    public <T> Observable<T> sendRequest(final DRRequestParams<T> requestParams) {
        // getParams is read when sendRequest is called, not at subscription; the network call
        // itself waits for subscription.
        return Observable.just(requestParams.getParams())
                .flatMap(new Func1<Map, Observable<DRNetResponseModel>>() {
                    @Override
                    public Observable<DRNetResponseModel> call(Map map) {
                        Observable<DRNetResponseModel> value;
                        // Types other than POST, GET and DELETE fall to the default branch and are
                        // sent as GET.
                        switch (requestParams.getRequestType()) {
                            case POST:
                                if (requestParams.isPostBodyJson()) {
                                    value = mHttpApi.docRabPostJson(map, requestParams.getMethod());
                                } else {
                                    value = mHttpApi.docRabPost(map, requestParams.getMethod());
                                }
                                break;
                            case GET:
                                value = mHttpApi.docRabGet(requestParams.getMethod(), map);
                                break;
                            case DELETE:
                                value = mHttpApi.docRabDelete(requestParams.getMethod(), map);
                                break;
                            default:
                                value = mHttpApi.docRabGet(requestParams.getMethod(), map);
                                break;
                        }
                        return value;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DRNetResponseModel, Observable<T>>() {
                    @Override
                    public Observable<T> call(DRNetResponseModel model) {
                        return doNextCall(model, requestParams.getTypeToken(), requestParams.getClazz());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        doErrorCall(throwable);
                    }
                });
    }

    /**
     * Shared by all requests; setResultCallBack replaces it for every later response.
     */
    private IDRResultCallBack resultCallBack;

    /**
     * The callback gets first choice; if it claims the model but returns null, normal handling
     * continues below.
     */
    protected <T> Observable<T> doNextCall(DRNetResponseModel resultModel, TypeToken<T> typeSpec, Class<T> type) {

        Observable<T> result;
        if (resultCallBack != null && resultCallBack.isHandleResult(resultModel)) {
            result = resultCallBack.handleResult(resultModel, typeSpec, type);
            if (result != null) {
                return result;
            }
        }
        if (resultModel.resultCode == DRResultCode.SUCCESS_CODE) {
            // The body is serialized back to JSON and parsed again, so the already-parsed body can
            // be converted into the requested type.
            String response = gson.toJson(resultModel.body);
            // TypeToken is preferred so generic targets like List<Item> keep their element type;
            // otherwise the Class is used.
            if (typeSpec != null) {//通过typeSpec转换
                T sourceObj = gson.fromJson(response, typeSpec.getType());
                result = Observable.just(sourceObj);
            } else {//通过type转换
                T sourceObj = gson.fromJson(response, type);
                result = Observable.just(sourceObj);
            }
        } else {//服务器返回错误码，组装异常传递
            // For example resultCode 1001 with errMsg expired becomes DRResponseException(1001,
            // expired), delivered through onError and then to doErrorCall.
            result = Observable.error(new DRResponseException(resultModel.resultCode, resultModel.errMsg));
        }
        return result;
    }

    /**
     * Sees the error without consuming it; the subscriber still receives onError afterward.
     */
    protected void doErrorCall(Throwable throwable) {
        if (resultCallBack != null) {
            resultCallBack.handleError(throwable);
        }
    }

    public void setResultCallBack(IDRResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

}
