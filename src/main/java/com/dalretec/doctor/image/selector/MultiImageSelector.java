/*
 * A fluent builder that stores three options, passes them to MultiImageSelectorActivity as extras
 * and starts the activity for a result.
 */
package com.dalretec.doctor.image.selector;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开图片选择页：MultiImageSelector.create().showCamera(true).count(1).multi().start(activity, requestCode)，
 * 选中图片的路径以 ArrayList<String> 放在结果的 EXTRA_RESULT（"select_result"）中
 */
public class MultiImageSelector {

    public static final String EXTRA_RESULT = "select_result";

    /**
     * These defaults match the activity's own fallbacks: the camera cell is shown, the limit is 9,
     * and selection is single until multi is called.
     */
    private boolean showCamera = true;
    private int count = 9;
    private boolean multi;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_COUNT, count);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MULTI, multi);
        // The chosen paths arrive in the caller's onActivityResult with this requestCode; the
        // count limit applies only in multi mode.
        activity.startActivityForResult(intent, requestCode);
    }
}
