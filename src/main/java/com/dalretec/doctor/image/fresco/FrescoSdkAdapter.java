/*
 * Fresco implementation of the adapter: it turns a DRImageTask's ImageTaskOption into a controller
 * and hierarchy on the option's DRImageView. startTask stores the task and, when options exist,
 * applyOptions saves the option and view in fields and applies the aspect ratio. It then calls
 * setupController before setupHierarchy, and both read those fields. The controller carries the
 * URL, tap-to-retry, listener and resize request; the hierarchy carries placeholder, failure and
 * retry images plus rounding. init configures the global Fresco pipeline with downsampling
 * enabled.
 */
package com.dalretec.doctor.image.fresco;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dalretec.doctor.image.BaseTaskListener;
import com.dalretec.doctor.image.DRImageTask;
import com.dalretec.doctor.image.ImageSdkAdapter;
import com.dalretec.doctor.image.model.DRImageInfo;
import com.dalretec.doctor.image.model.ImageSdkConfig;
import com.dalretec.doctor.image.model.ImageTaskOption;

public class FrescoSdkAdapter implements ImageSdkAdapter {
    /**
     * These fields are overwritten on each startTask and read by the private setup helpers, which
     * therefore depend on applyOptions having set them first.
     */
    private DRImageTask mImageTask;
    private ImageTaskOption taskOption;
    private DRImageView imageView;

    @Override
    public void startTask(DRImageTask imageTask){
        this.mImageTask = imageTask;
        // A null task or a task without options is stored but nothing is applied.
        if(mImageTask != null && mImageTask.getTaskOption() != null){
            applyOptions();
        }
    }

    private void applyOptions(){
        taskOption = mImageTask.getTaskOption();
        // Without a target view, no controller or hierarchy is set up.
        if(taskOption.getImageView() != null) {
            imageView = taskOption.getImageView();
            // Only a positive ratio is applied; 0 or a negative value leaves the view's current
            // aspect ratio.
            if(taskOption.getAspectRatio() > 0){
                imageView.setAspectRatio(taskOption.getAspectRatio());
            }

            // The controller is built first, then the hierarchy is attached to it before it is
            // installed on the view.
            DraweeController controller = setupController();
            GenericDraweeHierarchy hierarchy = setupHierarchy();
            if(hierarchy != null){
                controller.setHierarchy(hierarchy);
            }
            imageView.setController(controller);
        }
    }

    private GenericDraweeHierarchy setupHierarchy(){
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        Context context = imageView.getContext();

        // The three images are considered only when a failure id is present, and each is then set
        // only if valid. E.g. failure id 0 with a valid default id sets the placeholder but no
        // failure image.
        if(taskOption.getFailureImgId() != null) {
            if (hierarchy == null) {
                // A hierarchy is built only when the view has none; it is returned and attached to
                // the controller by applyOptions.
                hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build();
            }
            if(isImageIdValid(taskOption.getDefaultImageId())){
                hierarchy.setPlaceholderImage(taskOption.getDefaultImageId(), ScalingUtils.ScaleType.FIT_XY);
            }
            if(isImageIdValid(taskOption.getFailureImgId())){
                hierarchy.setFailureImage(taskOption.getFailureImgId(), ScalingUtils.ScaleType.FIT_XY);
            }
            if(isImageIdValid(taskOption.getRetryImageId())){
                hierarchy.setRetryImage(taskOption.getRetryImageId(), ScalingUtils.ScaleType.FIT_XY);
            }
        }

        // Rounding is applied on every task, reusing existing params when present, and both circle
        // and corner radius are overwritten with the option's values.
        RoundingParams rp = hierarchy.getRoundingParams();
        if(rp == null) {
            rp = new RoundingParams();
        }
        rp.setRoundAsCircle(taskOption.isRoundAsCircle());
        rp.setCornersRadius(taskOption.getRoundedCornerRadius());
        hierarchy.setRoundingParams(rp);
        return hierarchy;
    }

    private DraweeController setupController(){
        // A null URL is stored back into the option as the empty string before parsing.
        if(taskOption.getUrl() == null){
            taskOption.setUrl("");
        }

        Uri uri = Uri.parse(taskOption.getUrl());

        // The view's current controller is passed in so Fresco can reuse it.
        PipelineDraweeControllerBuilder builder = Fresco
                .newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setUri(uri);

        // Tap-to-retry uses the same non-null, non-zero check that setupHierarchy applies to the
        // retry image id.
        if(isImageIdValid(taskOption.getRetryImageId())){
            builder.setTapToRetryEnabled(true);
        }

        // The listener is read once and captured by the anonymous callbacks: success reports width
        // and height, failure forwards the throwable.
        final BaseTaskListener listener = taskOption.getTaskListener();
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

        // Explicit option sizes win over the view's measured size, but only when both are
        // non-null. E.g. option 200x100 on a measured 400x300 view resizes to 200x100; with only
        // the width set, the 400x300 measurement is used.
        if(taskOption.getViewHeight() != null && taskOption.getViewWidth() != null) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(taskOption.getViewWidth(), taskOption.getViewHeight()))
                    .build();
            builder.setImageRequest(request);
        }
        else if(imageView.getWidth() > 0 && imageView.getHeight() > 0){
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(imageView.getWidth(), imageView.getHeight()))
                    .build();
            builder.setImageRequest(request);
        }

        return builder.build();
    }

    /**
     * Treats null and 0 alike as no resource.
     */
    private boolean isImageIdValid(Integer imageId){
        return imageId != null && imageId != 0;
    }

    /**
     * Delegates to the static init, so Fresco is set up the same way whichever adapter instance is
     * called.
     */
    @Override
    public void init(Context context, ImageSdkConfig config){
        init(context);
    }

    public static void init(Context context){
        Fresco.initialize(context, getConfigureCaches(context), null);
    }

    /**
     * With downsampling enabled, the ResizeOptions set on requests can reduce the decoded size of
     * images.
     */
    private static ImagePipelineConfig getConfigureCaches(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
    }

}
