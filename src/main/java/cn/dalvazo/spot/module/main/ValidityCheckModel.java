/*
 * Data model extending DRBaseModel that adds only the isCanOpen flag.
 */
package cn.dalvazo.spot.module.main;

import com.dalretec.doctor.ui.data.entity.DRBaseModel;

public class ValidityCheckModel extends DRBaseModel {
    public boolean isCanOpen;
}
