/*
 * Static entry points for loading images. make wraps a newly created adapter in a DRImageTask,
 * binds an ImageTaskOption to that task, the target view and the URL, and returns the option so
 * the caller can configure and start it. The deprecated loadUrl overloads delegate straight to the
 * view's own display, bypassing the task path.
 */
package com.dalretec.doctor.image;

import android.content.Context;

import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.image.model.ImageSdkConfig;
import com.dalretec.doctor.image.model.ImageTaskOption;

public class DRImageLoader {

    public static ImageTaskOption make(DRImageView drImageView, String url){
        return new ImageTaskOption(new DRImageTask(ImageSdkFactory.getAdapter())).into(drImageView).setUrl(url);
    }

    @Deprecated
    public static void loadUrl(IDRImage webImage, String url, Integer defaultImgId){
        webImage.display(url, defaultImgId);
    }

    @Deprecated
    public static void loadUrl(IDRImage webImage, String url, Integer defaultImgId, BaseTaskListener listener){
        webImage.display(url, defaultImgId, listener);
    }

    /**
     * getAdapter builds a new adapter here too, so init runs on a different instance from the ones
     * make uses.
     */
    public static void init(Context context, ImageSdkConfig config) {
        ImageSdkFactory.getAdapter().init(context, config);
    }
}
