/*
 * Supplies this app's settings to the shared Retrofit layer: the base URL from PropertyManager,
 * the header interceptor that tags each request, the custom Gson converter factory and the debug
 * flag. The call adapter factory and client are returned as null and both timeouts as 0, so how
 * the layer handles those values decides what is used.
 */
package cn.dalvazo.spot.net;

import android.support.annotation.NonNull;

import cn.dalvazo.spot.config.appconfig.AppConfig;

import com.dalretec.doctor.net.retrofit.IDRNetConfig;
import cn.dalvazo.spot.manager.PropertyManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public class DRSpotNetConfig implements IDRNetConfig {
    @Override
    @NonNull
    public String getBaseUrl() {
        return PropertyManager.getInstance().getApiCustomerBaseUrl();
    }

    @Override
    @NonNull
    public Interceptor createHeadInterceptor() {
        return new DRCustomerHeadInterceptor();
    }

    @Override
    public CallAdapter.Factory createCallAdapterFactory() {
        return null;
    }

    @Override
    public Converter.Factory createConverterFactory() {
        // Response bodies are converted through this factory, which lives in the same package as
        // DRGsonResponseBodyConverter.
        return DRGsonConverterFactory.create();
    }

    @Override
    public boolean isDebug() {
        return AppConfig.DEBUG;
    }

    @Override
    public int getConnectTimeout() {
        // A timeout of 0 is passed through as is; the code that builds the client decides what 0
        // means.
        return 0;
    }

    @Override
    public int getReadTimeout() {
        return 0;
    }

    @Override
    public OkHttpClient getClient() {
        return null;
    }
}
