/*
 * Data-binding adapters that load an image URL into an image view, using a default picture as both
 * placeholder and failure image. Two of them turn any value without an "http" prefix into a file
 * URI and differ only in shape, circle versus rounded corners. The blur adapter passes the value
 * through untouched and, once the raw image is ready, blurs a snapshot of the loaded view into a
 * separate view looked up in the hosting activity.
 */
package cn.dalvazo.spot.module.databind;

import android.app.Activity;
import android.databinding.BindingAdapter;
import android.os.Handler;
import android.widget.ImageView;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.util.blur.Blurry;

import com.dalretec.doctor.image.BaseTaskListener;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.image.model.DRImageInfo;
import com.dalretec.doctor.utils.DisplayUtils;

public class DataBinder {

    /**
     * Bound through the "imageUrl" layout attribute; the result is cropped to a circle.
     */
    @BindingAdapter(value = {"imageUrl",})
    public static void setImageUrl(DRImageView view, String imgUrl) {
        String url;
        // Any value not starting with "http" (so "https" too) is treated as a local absolute path and
        // becomes a file URI ("file://" + path). Null is passed to the loader unchanged.
        if (imgUrl != null && !imgUrl.startsWith("http")) {
            url = "file://" + imgUrl;
        } else {
            url = imgUrl;
        }
        DRImageLoader.make(view, url)
                .setDefaultImage(R.drawable.default_photo)
                .setFailureImage(R.drawable.default_photo)
                .setRoundAsCircle(true)
                .start();
    }

    /**
     * Like the avatar adapter, a local path becomes a file URI, but with 2dp rounded corners instead
     * of a circle.
     */
    @BindingAdapter(value = {"cardUrl",})
    public static void setCardUrl(DRImageView view, String imgUrl) {
        DRImageLoader.make(view, imgUrl != null && !imgUrl.startsWith("http") ? "file://" + imgUrl : imgUrl)
                .setDefaultImage(R.drawable.default_photo)
                .setFailureImage(R.drawable.default_photo)
                .setRoundedCornerRadius(DisplayUtils.dip2px(view.getContext(), 2f))
                .start();
    }

    @BindingAdapter(value = {"imageUrlWithBlur",})
    public static void setImageUrlWithBlur(DRImageView view, String imgUrl) {
        // There is no file-URI conversion here, so the bound value must already be a full URI;
        // placeholder and failure images come from the mipmap resource rather than the drawable
        // one.
        DRImageLoader.make(view, imgUrl)
                .setDefaultImage(R.mipmap.default_photo)
                .setFailureImage(R.mipmap.default_photo)
                .setRoundAsCircle(true)
                .setTaskListener(new BaseTaskListener() {
                    @Override
                    public void onRawImageReady(DRImageInfo info) {
                        super.onRawImageReady(info);
                        // A Handler built with no Looper argument binds to the looper of whichever
                        // thread delivers this callback, so the capture is queued on that thread
                        // 100 ms later.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            // The view's context is cast straight to Activity, so the view must
                            // sit in an Activity whose layout contains iv_blur; the snapshot taken
                            // is of the view itself, after the raw image is ready.
                            ImageView ivBlur = ((Activity) view.getContext()).findViewById(R.id.iv_blur);
                            Blurry.with(view.getContext()).radius(25).async().sampling(3).capture(view).into(ivBlur);
                        }, 100);
                    }
                }).start();
    }
}
