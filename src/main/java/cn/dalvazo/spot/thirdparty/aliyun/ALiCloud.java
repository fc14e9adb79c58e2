/*
 * Flattens an AliCloudModel into the fields the upload task needs, copying the STS voucher and
 * splitting ossUrl into endpoint, bucket and key path.
 */
package cn.dalvazo.spot.thirdparty.aliyun;

public class ALiCloud {
    // 上传回调服务器的URL
    public String callBackUrl;
    public String ossUrl;

    // 以下字段由 ossUrl 与 stsVoucher 解析得到
    public String endpoint;
    public String bucketName;
    public String fileLoad;
    public String expiration;
    public String access_key_id;
    public String access_key_secret;
    public String security_token;

    public static ALiCloud fromAliCloudModel(AliCloudModel aliCloudModel) {
        ALiCloud aLiCloud = new ALiCloud();
        aLiCloud.callBackUrl = aliCloudModel.callBackUrl;
        aLiCloud.ossUrl = aliCloudModel.ossUrl;
        aLiCloud.expiration = aliCloudModel.stsVoucher.expiration;
        aLiCloud.access_key_id = aliCloudModel.stsVoucher.accessKeyId;
        aLiCloud.access_key_secret = aliCloudModel.stsVoucher.accessKeySecret;
        aLiCloud.security_token = aliCloudModel.stsVoucher.securityToken;

        // ossUrl 格式: endpoint=...&bucketName=...&fileLoad=...
        String[] ossUrls = aliCloudModel.ossUrl.split("&");
        aLiCloud.endpoint = ossUrls[0].replace("endpoint=", "");
        aLiCloud.bucketName = ossUrls[1].replace("bucketName=", "");
        aLiCloud.fileLoad = ossUrls[2].replace("fileLoad=", "");
        return aLiCloud;
    }
}
