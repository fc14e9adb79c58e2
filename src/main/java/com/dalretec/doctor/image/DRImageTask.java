/*
 * Carries one image request's options to an adapter: the ImageTaskOption is set on the task, and
 * start hands the whole task to the adapter, which reads the options back through getTaskOption.
 */
package com.dalretec.doctor.image;

import com.dalretec.doctor.image.model.ImageTaskOption;

public class DRImageTask {
    private ImageSdkAdapter sdkAdapter;
    private ImageTaskOption taskOption;

    public DRImageTask(ImageSdkAdapter adapter){
        sdkAdapter = adapter;
    }

    public void start(){
        // With a null adapter, start does nothing.
        if(sdkAdapter != null){
            sdkAdapter.startTask(this);
        }
    }

    public ImageTaskOption getTaskOption() {
        return taskOption;
    }

    public void setTaskOption(ImageTaskOption taskOption) {
        this.taskOption = taskOption;
    }
}
