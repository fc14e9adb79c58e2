/*
 * Supplies the settings DRNetService reads once when it is built; non-positive timeouts fall back
 * to 10 seconds connect and 20 seconds read, and null factories to the Gson and RxJava defaults.
 */
package com.dalretec.doctor.net.retrofit;

import android.support.annotation.NonNull;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public interface IDRNetConfig {

    @NonNull
    String getBaseUrl();

    @NonNull
    Interceptor createHeadInterceptor();

    boolean isDebug();

    int getReadTimeout();//读取超时时间

    int getConnectTimeout();//连接超时时间

    Converter.Factory createConverterFactory();

    CallAdapter.Factory createCallAdapterFactory();

    OkHttpClient getClient();
}
