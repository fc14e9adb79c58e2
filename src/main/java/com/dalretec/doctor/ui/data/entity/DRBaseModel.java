/*
 * Base model whose dataCanUse check returns true unless a subclass overrides it.
 */
package com.dalretec.doctor.ui.data.entity;

public class DRBaseModel {
    //数据是否可用
    public boolean dataCanUse() {
        return true;
    }
}
