/*
 * Image backend that is initialised with a context and config and then executes DRImageTask
 * requests.
 */
package com.dalretec.doctor.image;

import android.content.Context;

import com.dalretec.doctor.image.model.ImageSdkConfig;

public interface ImageSdkAdapter {

    void init(Context context, ImageSdkConfig config);

    void startTask(DRImageTask imageTask);

}
