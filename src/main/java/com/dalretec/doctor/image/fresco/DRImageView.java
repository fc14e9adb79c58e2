/*
 * A Fresco drawee view that loads an image from a URL string, with an optional placeholder
 * resource and listener. setUrl and the two-argument display both end in the three-argument
 * display. That method parses the URL and updates or creates the placeholder hierarchy. It then
 * builds a controller that reuses the current one, adds a resize request once the view is
 * measured, and installs the controller. Load results reach the BaseTaskListener as DRImageInfo
 * width and height, or as the failure's throwable.
 */
package com.dalretec.doctor.image.fresco;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalretec.doctor.image.BaseTaskListener;
import com.dalretec.doctor.image.IDRImage;
import com.dalretec.doctor.image.model.DRImageInfo;

public class DRImageView extends SimpleDraweeView implements IDRImage {

    public DRImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public DRImageView(Context context) {
        super(context);
    }

    public DRImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DRImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DRImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void display(String picUrl, final Integer defaultImgId, final BaseTaskListener listener){
        // A null URL becomes the empty string, so Uri.parse always receives a string and a
        // controller is still built.
        if(picUrl == null){
            picUrl ="";
        }
        Uri uri = Uri.parse(picUrl);
        GenericDraweeHierarchy hierarchy = this.getHierarchy();
        // Without a placeholder id, the hierarchy's placeholder is left as it is.
        if(defaultImgId != null){
            // A missing hierarchy is built with the placeholder scaled CENTER_INSIDE; an existing
            // one only has its placeholder drawable replaced, keeping its current scale type.
            if(hierarchy == null){
                hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                        .setPlaceholderImage(getResources().getDrawable(defaultImgId), ScalingUtils.ScaleType.CENTER_INSIDE)
                        .build();
                setHierarchy(hierarchy);
            }
            else{
                hierarchy.setPlaceholderImage(defaultImgId);
            }
        }

        // Passing the current controller lets Fresco reuse it for repeated display calls on the
        // same view.
        PipelineDraweeControllerBuilder builder = Fresco
                .newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController());

        // A controller listener is attached only when a listener is given: success reports the
        // final image's width and height, failure forwards the throwable.
        if(listener != null){
            BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>(){
                @Override
                public void onFinalImageSet(
                        String id,
                        ImageInfo imageInfo,
                        Animatable anim) {
                    listener.onRawImageReady(new DRImageInfo(imageInfo.getWidth(), imageInfo.getHeight()));
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    listener.onFailure(throwable);
                }
            };
            builder.setControllerListener(controllerListener);
        }

        // Resize options are set only once the view has been laid out with a positive size, e.g. a
        // 300x200 view asks the pipeline to decode near 300x200; before layout, both sizes are 0
        // and no resize request is added.
        if(getWidth() > 0 && getHeight() > 0){
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(getWidth(), getHeight()))
                    .build();
            builder.setImageRequest(request);
        }

        DraweeController controller = builder.build();
        // The current or newly built hierarchy is handed to the controller before the controller
        // is installed on the view.
        if(hierarchy != null){
            controller.setHierarchy(hierarchy);
        }
        setController(controller);
    }

    @Override
    public void display(final String picUrl, final Integer defaultImgId){
        // Placeholder but no callbacks.
        this.display(picUrl, defaultImgId, null);
    }

    @Override
    public void setUrl(String url) {
        // No placeholder and no listener, so an existing hierarchy keeps whatever placeholder it
        // already has.
        this.display(url, null);
    }

}
