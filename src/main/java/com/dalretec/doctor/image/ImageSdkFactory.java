/*
 * Supplies a new Fresco-backed adapter on every call, with no caching.
 */
package com.dalretec.doctor.image;

import com.dalretec.doctor.image.fresco.FrescoSdkAdapter;

class ImageSdkFactory {
    public static ImageSdkAdapter getAdapter() {
        return new FrescoSdkAdapter();
    }
}
