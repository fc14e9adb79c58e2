/*
 * Result record handed to list callbacks; BaseRecyclerFragment reads returnNum for paging.
 */
package com.dalretec.doctor.ui.data.base;

import java.util.List;

/**
 * 一次列表请求的结果：status 1 为成功，returnNum 接口返回条数，appendNum 实际追加条数，totalNum 处理后的条数
 */
public class DataMessage<M> {

    public int status;
    public int returnNum;
    public int appendNum;
    public int totalNum;
    public List<M> data;

    public DataMessage() {
    }
}
