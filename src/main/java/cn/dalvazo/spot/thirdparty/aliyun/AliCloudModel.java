/*
 * Server response for upload setup, holding the callback URL, the ossUrl string and an STS
 * voucher. SerializedName maps the voucher's snake_case JSON keys onto camelCase fields, while
 * expiration matches by name.
 */
package cn.dalvazo.spot.thirdparty.aliyun;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 描述：阿里云实体
 */

public class AliCloudModel extends DRModel {
    // 上传回调服务器的URL
    public String callBackUrl;
    public String ossUrl;
    public AliCloudStsvoucherModel stsVoucher;

    public class AliCloudStsvoucherModel extends DRModel {
        @SerializedName("access_key_id")
        public String accessKeyId;

        @SerializedName("access_key_secret")
        public String accessKeySecret;

        public String expiration;

        @SerializedName("security_token")
        public String securityToken;
    }
}
