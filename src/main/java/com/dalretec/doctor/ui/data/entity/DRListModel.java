/*
 * Abstract, so each page model decides which field holds its items.
 */
package com.dalretec.doctor.ui.data.entity;

import java.util.List;

/**
 * 一页列表数据；findList 返回这一页的条目，可以为 null
 */
public abstract class DRListModel extends DRModel {

    public abstract List findList();
}
