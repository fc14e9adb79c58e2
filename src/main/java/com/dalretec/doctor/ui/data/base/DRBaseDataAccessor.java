/*
 * Declares list loading: getData fetches the first page, getNextData the following pages.
 */
package com.dalretec.doctor.ui.data.base;

/**
 * 通过泛型传递参数，完成ListView数据加载通用逻辑
 */

public abstract class DRBaseDataAccessor<M> {

    public abstract void getData(M requestCallback);

    public abstract void getNextData(M requestCallback);
}
