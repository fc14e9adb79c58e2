/*
 * Collects settings for one image load through chained setters, each returning the same instance,
 * then hands control to a DRImageTask. The constructor registers this option on its task, so the
 * task and option reference each other and the task can read every setting through the getters.
 * Settings therefore belong before start, which only forwards to the task's own start. Boxed
 * fields stay null until set, and unset primitives stay at zero or false.
 */
package com.dalretec.doctor.image.model;

import android.content.Context;
import android.widget.ImageView;

import com.dalretec.doctor.image.BaseTaskListener;
import com.dalretec.doctor.image.DRImageTask;
import com.dalretec.doctor.image.fresco.DRImageView;

/**
 * 图片加载任务的配置项，链式设置后通过start()交给DRImageTask执行
 */
public final class ImageTaskOption {

    /**
     * Boxed resource ids stay null until set, so a reader can tell an unset image from any real
     * id.
     */
    private Integer retryImageId;
    private Integer failureImgId;
    private Integer defaultImageId;
    private boolean roundAsCircle;
    private int roundedCornerRadius;
    /**
     * Stays 0f when never set.
     */
    private float mAspectRatio;
    private ImageView.ScaleType mScaleType;
    private BaseTaskListener mTaskListener;

    private String url;
    private DRImageView imageView;
    private Integer viewWidth;
    private Integer viewHeight;

    /**
     * Bound once in the constructor and run by start.
     */
    private DRImageTask task;

    /**
     * A null task throws NullPointerException here, before any setting is stored.
     */
    public ImageTaskOption(DRImageTask task) {
        this.task = task;
        task.setTaskOption(this);
    }

    /**
     * Keeps nothing from the given context and returns this unchanged, so it only continues the
     * chain.
     */
    public ImageTaskOption with(Context lifecycle) {
        return this;
    }

    public ImageTaskOption into(DRImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public ImageTaskOption setRetryImage(Integer resourceId) {
        retryImageId = resourceId;
        return this;
    }

    public ImageTaskOption setFailureImage(Integer resourceId) {
        failureImgId = resourceId;
        return this;
    }

    public ImageTaskOption setDefaultImage(Integer resourceId) {
        defaultImageId = resourceId;
        return this;
    }

    public ImageTaskOption setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }

    public ImageTaskOption setRoundedCornerRadius(int roundedCornerRadius) {
        this.roundedCornerRadius = roundedCornerRadius;
        return this;
    }

    public ImageTaskOption setAspectRatio(float aspectRatio) {
        this.mAspectRatio = aspectRatio;
        return this;
    }

    public ImageTaskOption setScaleType(ImageView.ScaleType scaleType) {
        this.mScaleType = scaleType;
        return this;
    }

    public ImageTaskOption setTaskListener(BaseTaskListener mTaskListener) {
        this.mTaskListener = mTaskListener;
        return this;
    }

    public ImageTaskOption setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageTaskOption setViewWidth(Integer viewWidth) {
        this.viewWidth = viewWidth;
        return this;
    }

    public ImageTaskOption setViewHeight(Integer viewHeight) {
        this.viewHeight = viewHeight;
        return this;
    }

    /**
     * Runs the bound task, which reads the stored settings; nothing here checks that a url or view
     * was set.
     */
    public void start() {
        task.start();
    }

    public Integer getRetryImageId() {
        return retryImageId;
    }

    public Integer getFailureImgId() {
        return failureImgId;
    }

    public Integer getDefaultImageId() {
        return defaultImageId;
    }

    public boolean isRoundAsCircle() {
        return roundAsCircle;
    }

    public int getRoundedCornerRadius() {
        return roundedCornerRadius;
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    public BaseTaskListener getTaskListener() {
        return mTaskListener;
    }

    public String getUrl() {
        return url;
    }

    public DRImageView getImageView() {
        return imageView;
    }

    public DRImageTask task() {
        return task;
    }

    public Context getLifecycle() {
        return null;
    }

    public Integer getViewWidth() {
        return viewWidth;
    }

    public Integer getViewHeight() {
        return viewHeight;
    }
}
