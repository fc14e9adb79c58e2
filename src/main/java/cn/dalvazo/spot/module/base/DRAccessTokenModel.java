/*
 * Response model that carries only an access token string.
 */
package cn.dalvazo.spot.module.base;

import com.dalretec.doctor.ui.data.entity.DRModel;

public class DRAccessTokenModel extends DRModel {
    public String accessToken;

}
