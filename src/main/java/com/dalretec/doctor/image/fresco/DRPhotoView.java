/*
 * A zoomable photo view that loads a URL through a Fresco controller. setUrl and the two-argument
 * display both end in the three-argument display. That method builds a controller reusing the
 * current one and installs it. When the final image is set with non-null info, its width and
 * height go first to the inherited update, then to the caller's listener if one was given.
 * Failures are forwarded only to the caller's listener.
 */
package com.dalretec.doctor.image.fresco;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.imagepipeline.image.ImageInfo;
import com.dalretec.doctor.image.BaseTaskListener;
import com.dalretec.doctor.image.IDRImage;
import com.dalretec.doctor.image.model.DRImageInfo;

import me.relex.photodraweeview.PhotoDraweeView;

public class DRPhotoView extends PhotoDraweeView implements IDRImage {

    public DRPhotoView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public DRPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DRPhotoView(Context context) {
        super(context);
    }

    public DRPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void display(String url, Integer defaultImgId, final BaseTaskListener listener) {
        // The controller listener is always attached; it also tells the passed listener, if any.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        // The URL goes to the builder as a string rather than a parsed Uri.
        builder.setUri(url);
        // Reusing the current controller lets Fresco recycle it across repeated display calls.
        builder.setOldController(getController());
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // A null ImageInfo skips both update and the caller's callback, so onRawImageReady
                // only fires with real dimensions.
                if (imageInfo != null) {
                    update(imageInfo.getWidth(), imageInfo.getHeight());
                    if (listener != null) {
                        listener.onRawImageReady(new DRImageInfo(imageInfo.getWidth(), imageInfo.getHeight()));
                    }
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (listener != null) {
                    listener.onFailure(throwable);
                }
            }
        });

        setController(builder.build());
    }

    @Override
    public void display(String url, Integer defaultImgId) {
        // Placeholder id, but no callbacks.
        display(url, defaultImgId, null);
    }

    @Override
    public void setUrl(String url) {
        // Loads the URL with neither a placeholder id nor a listener.
        display(url, null);
    }
}
