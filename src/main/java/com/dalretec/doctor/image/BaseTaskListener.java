/*
 * Callback base with empty default methods, so subclasses override only the image-ready or failure
 * event they need.
 */
package com.dalretec.doctor.image;

import com.dalretec.doctor.image.model.DRImageInfo;

public abstract class BaseTaskListener {
    public void onRawImageReady(DRImageInfo imageInfo) {
    }

    public void onFailure(Throwable e) {
    }
}
