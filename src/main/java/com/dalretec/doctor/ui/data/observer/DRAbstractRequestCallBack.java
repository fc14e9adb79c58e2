/*
 * Callback that gets a DataMessage when a request succeeds, or a message and code when it fails;
 * DRListRequestObserver forwards both outcomes here.
 */
package com.dalretec.doctor.ui.data.observer;

import com.dalretec.doctor.ui.data.base.DataMessage;

public abstract class DRAbstractRequestCallBack<M> {

    /**
     * Stays false when the no-argument constructor is used; only the one-argument constructor sets
     * it.
     */
    private boolean isGetNextData;

    public DRAbstractRequestCallBack() {
    }

    public DRAbstractRequestCallBack(boolean isGetNextData) {
        this.isGetNextData = isGetNextData;
    }

    public boolean isGetNextData() {
        return isGetNextData;
    }

    /**
     * 请求成功
     * @param dataMessage
     */
    public abstract void handleNext(DataMessage<M> dataMessage);

    /**
     * 请求失败
     * @param errMsg
     */
    public abstract void handleError(String errMsg, int errCode);

}
