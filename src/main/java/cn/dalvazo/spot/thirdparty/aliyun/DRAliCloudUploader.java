/*
 * Uploads a list of images in parallel, one ALICloudPicUploadTask each, and folds their results
 * into a single DRUploaderCallBack call. The key-value pairs supply file paths in their v field.
 * Every task shares one callback that collects URLs and reports SUCCESS once as many URLs as
 * pictures have arrived.
 */
package cn.dalvazo.spot.thirdparty.aliyun;

import android.content.Context;

import cn.dalvazo.spot.util.KeyToValuePair;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;

public class DRAliCloudUploader {
    public static final int FAIL = 101;
    public static final int SUCCESS = 100;
    private DRUploaderCallBack drAliCloudCallBack;
    private ALiCloud aLiCloud;
    private List<KeyToValuePair> uploadPics;
    /**
     * URLs arrive in completion order, so they may not match the order of uploadPics.
     */
    private List<String> uploadPicUrls = new ArrayList<>();
    private int mUploadCount;
    private ALICloudPicUploadTask.ALiCloudCallback mCallback;
    private Context context;

    public interface DRUploaderCallBack {
        void callback(int status, List<String> picUrls);
    }

    public DRAliCloudUploader(Context context, ALiCloud aLiCloud, List<KeyToValuePair> uploadPics, DRUploaderCallBack drAliCloudCallBack) {
        this.context = context;
        this.aLiCloud = aLiCloud;
        this.uploadPics = uploadPics;
        this.drAliCloudCallBack = drAliCloudCallBack;
        // The count is fixed at construction; changing the list afterwards does not change how
        // many successes are awaited.
        this.mUploadCount = uploadPics ==null? 0 : uploadPics.size();

        initALiCloudCallback();
    }

    private void initALiCloudCallback() {
        mCallback = new ALICloudPicUploadTask.ALiCloudCallback() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                // Locks the shared callback instance so concurrent successes add and count one at
                // a time. With three pictures, only the third addition reaches the count and
                // reports SUCCESS.
                synchronized (this) {
                    uploadPicUrls.add(url);
                    if (uploadPicUrls.size() >= mUploadCount) {
                        drAliCloudCallBack.callback(SUCCESS, uploadPicUrls);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Each failure reports FAIL with no URLs, so a batch with two failed pictures
                // reports FAIL twice, and SUCCESS can no longer be reached after a failure.
                drAliCloudCallBack.callback(FAIL, null);
            }
        };
    }

    public void uploadPicSyn() {
        // Each picture gets its own thread, task and client; a null or empty list starts nothing
        // and no callback fires.
        if (uploadPics == null) {
            return;
        }
        for (final KeyToValuePair uploadPic : uploadPics) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new ALICloudPicUploadTask(context, aLiCloud, mCallback).asyncPutObjectFromLocalFile(uploadPic.v, "");
                }
            }).start();
        }
    }

}
