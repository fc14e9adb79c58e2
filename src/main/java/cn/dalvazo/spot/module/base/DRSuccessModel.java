/*
 * Response model whose success text is read as a boolean flag.
 */
package cn.dalvazo.spot.module.base;

import android.text.TextUtils;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class DRSuccessModel extends DRModel {
    public String success;

    /**
     * True only for the exact text "true"; null or any other value gives false.
     */
    public boolean isSuccess() {
        return TextUtils.equals("true", success);
    }
}
