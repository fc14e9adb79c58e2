/*
 * Adds the client's identifying headers to each outgoing OkHttp request, then passes the rebuilt
 * request down the chain. The access token is read from SPManager on every call, so a token stored
 * or cleared there (as DRResultCallBack does on logout) affects the next request at once. The app
 * id, current version name and API version headers are added on every request.
 */
package cn.dalvazo.spot.net;

import cn.dalvazo.spot.manager.SPManager;
import cn.dalvazo.spot.util.AppUtils;

import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DRCustomerHeadInterceptor implements Interceptor {
    private static final String HEAD_API_VERSION = "apiVersion";
    private static final String HEAD_CURRENT_VERSION = "currentVersion";
    private static final String HEAD_CUSTOMER_ID = "customerId";
    private static final String HEAD_DEVICE_TYPE = "appId";
    private static final String HEAD_TOKEN = "TBSAccessToken";

    private static String[] sessionExcludeLst = new String[]{
    };

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Rebuilds the request with its own method and body so that headers can be added.
        // addHeader appends a value, so a header already on the original request ends up with two
        // values.
        Request.Builder builder = original.newBuilder().method(original.method(), original.body());
        String token = SPManager.getInstance().getAccessToken();
        // When the stored token is empty, the token header is left off, for example after
        // DRResultCallBack stores "" on logout.
        if (!StringUtils.isEmpty(token)) {
            builder = builder.addHeader(HEAD_TOKEN, token);
            LogUtils.w("retrofit header updateUrl token");
        }
        builder.addHeader(HEAD_DEVICE_TYPE, "2");
        builder.addHeader(HEAD_CURRENT_VERSION, AppUtils.getVersionName());
        builder.addHeader(HEAD_API_VERSION, "1.0");
        return chain.proceed(builder.build());
    }
}
