package com.dalretec.doctor.ui.data.entity;

/**
 * 数据模型基类；adapterItemType 是它在列表头尾中作为一行时的 view type
 */
public class DRModel extends DRBaseModel {

    public int adapterItemType;

    public DRModel() {
    }
}
