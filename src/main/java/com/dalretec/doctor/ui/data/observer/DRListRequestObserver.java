/*
 * Handles list responses: handleData(T) takes the list out of the model, lets the subclass process
 * it through handleData(List, int), puts the counts and the list into a DataMessage and passes it
 * to the optional callback. Errors go to the same callback.
 */
package com.dalretec.doctor.ui.data.observer;

import com.dalretec.doctor.ui.data.base.DataMessage;
import com.dalretec.doctor.ui.data.entity.DRListModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.ArrayList;
import java.util.List;

public abstract class DRListRequestObserver<T extends DRListModel> extends DRRequestObserver<T> {

    /**
     * 请求列表数据的回调，可以为null
     */
    private final DRAbstractRequestCallBack requestCallback;

    /**
     * The callback may be null; success and error results are then dropped without notice.
     */
    public DRListRequestObserver(DRAbstractRequestCallBack requestCallBack) {
        this.requestCallback = requestCallBack;
    }

    /**
     * 处理数据,默认实现，并将处理后的数据分发出去
     */
    @Override
    public void handleData(T t) {
        DataMessage dataMessage = new DataMessage();
        //默认都是请求成功
        dataMessage.status = 1;

        // A null list becomes an empty ArrayList, so the counts and the subclass never see null.
        List dataList = t.findList() == null ? new ArrayList() : t.findList();
        // returnNum is read before the subclass runs and totalNum after it. If 10 items arrive and
        // the subclass appends 5, returnNum is 10 and totalNum is 15.
        dataMessage.returnNum = dataList.size();  //返回的数据

        //由子类处理完数据后返回追加的数量
        dataMessage.appendNum = handleData(dataList, dataMessage.status);
        dataMessage.totalNum = dataList.size();  //处理后的总记录数

        dataMessage.data = dataList;
        handleNext(dataMessage);
    }

    /**
     * 具体类别处理列表数据业务
     *
     * @param dataList     列表的数据对象
     * @param currentState
     */
    public abstract int handleData(List dataList, int currentState);


    @Override
    public void handleError(String errMsg, int errCode) {
        if (requestCallback != null) {
            requestCallback.handleError(errMsg, errCode);
        }
    }

    public void handleNext(DataMessage<DRModel> dataMessage) {
        if (requestCallback != null) {
            //返回接口的原始数据
            requestCallback.handleNext(dataMessage);
        }
    }
}
