/*
 * Uploads one local image to an OSS bucket with temporary STS credentials and reports the outcome,
 * plus a public URL for the object, to an ALiCloudCallback. The constructor builds a client from
 * an ALiCloud config. asyncPutObjectFromLocalFile then derives a unique object key, computes the
 * URL and starts the upload, whose result arrives later through the SDK's callback. The callback
 * must be non-null, since both outcomes call it without a check.
 */
package cn.dalvazo.spot.thirdparty.aliyun;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dalretec.doctor.utils.EncryptUtil;
import com.dalretec.doctor.utils.LogUtils;

/**
 * 文件上传框架,默认的回调是在子线程中执行，回调内需要更新UI的话，需要额外做跳到UI线程的操作
 */
public class ALICloudPicUploadTask {


    private static final String TAG = "ALICloudPicUploadTask";
    private String mObject;
    private String mBucket;
    /*** 上传回调服务器的URL */
    private String mCallbackUrl;
    private String prefix;

    private String uploadFilePath;
    private OSSClient oss;
    private ALiCloudCallback mCallback;

    public ALICloudPicUploadTask(Context context, ALiCloud aLiCloud, ALiCloudCallback callback) {
        // Uses an empty prefix, so keys become fileLoad + hash + ".jpg" unless the two-argument
        // upload overload sets one.
        this(context, aLiCloud, "", "", callback);
    }

    public ALICloudPicUploadTask(Context context, ALiCloud aLiCloud, String uploadFilePath, String prefix, ALiCloudCallback callback) {
        mCallback = callback;
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aLiCloud.access_key_id, aLiCloud.access_key_secret, aLiCloud.security_token);

        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are in milliseconds: 15 * 1000 gives 15 seconds.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSLog.enableLog();

        // The client takes its endpoint from the config and signs requests with the STS key id,
        // secret and token given above.
        oss = new OSSClient(context, aLiCloud.endpoint, credentialProvider, conf);

        mBucket = aLiCloud.bucketName;
        // fileLoad becomes the leading path of every object key.
        mObject = aLiCloud.fileLoad;

        this.uploadFilePath = uploadFilePath;
        mCallbackUrl = aLiCloud.callBackUrl;
        this.prefix = prefix;
    }

    public void asyncPutObjectFromLocalFile(String filepath, String prefix) {
        this.uploadFilePath = filepath;
        // The prefix must be stored before delegating, because the one-argument overload reads the
        // field to build the key.
        this.prefix = prefix;
        asyncPutObjectFromLocalFile(filepath);
    }

    public void asyncPutObjectFromLocalFile(String filepath) {
        // Hashing the current milliseconds together with the path keeps keys apart for uploads of
        // the same file made at different times.
        String md5Key = EncryptUtil.getMD5(System.currentTimeMillis() + filepath);
        // The key always ends in ".jpg" whatever the file type; for example, fileLoad "img/",
        // prefix "a/" and hash h give "img/a/h.jpg".
        String objectKey = mObject + prefix + md5Key + ".jpg";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(mBucket, objectKey, filepath);
        ObjectMetadata metadata = new ObjectMetadata();
        put.setMetadata(metadata);

        // The URL is built from bucket and key before the upload starts and is passed to the
        // callback only on success.
        final String url = oss.presignPublicObjectURL(mBucket, objectKey);

        // 异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                mCallback.onSuccess(request, result, url);

                result.getServerCallbackReturnBody();

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The caller is told of the failure before the error details are logged.
                mCallback.onFailure(request, clientExcepion, serviceException);
                // 请求异常
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtils.d(TAG, "ErrorCode " + serviceException.getErrorCode());
                    LogUtils.d(TAG, "RequestId " + serviceException.getRequestId());
                    LogUtils.d(TAG, "HostId " + serviceException.getHostId());
                    LogUtils.d(TAG, "RawMessage " + serviceException.getRawMessage());
                }
            }
        });
    }

    public interface ALiCloudCallback {
        void onSuccess(PutObjectRequest request, PutObjectResult result, String url);

        void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
    }
}
