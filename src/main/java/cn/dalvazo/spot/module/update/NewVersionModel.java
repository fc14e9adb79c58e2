/*
 * Version-update response: int show and force flags, plus title, description and update URL.
 */
package cn.dalvazo.spot.module.update;

import com.dalretec.doctor.ui.data.entity.DRBaseModel;

/**
 * @description 版本更新
 */
public class NewVersionModel extends DRBaseModel {


    public int isShowUpdate;
    public int isForceUpdate;
    public String descr;
    public String title;
    public String updateUrl;
}
