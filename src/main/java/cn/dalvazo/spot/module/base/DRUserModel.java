/*
 * Holds the user profile that Gson parses from JSON, with SerializedName mapping server keys such
 * as "mobile" and "majorHouseId" onto local field names. UserManager persists it as JSON, DRTrack
 * reads its userId and cityId, and UserModelDB copies it into a form for data binding.
 */
package cn.dalvazo.spot.module.base;

import cn.dalvazo.spot.module.main.UserFragmentEvent;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.DRModel;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class DRUserModel extends DRModel implements Serializable {
    @SerializedName("avatarUrl")
    public String headerUrl;

    @SerializedName("mobile")
    public String tel;

    @SerializedName("nickname")
    public String nickName;

    /**
     * These have no SerializedName, so Gson matches them by their own names.
     */
    public int userId;
    public int cityId;
    /**
     * 城市名称
     */
    public String cityName;
    public String devInfo;

    /**
     * Posts UserFragmentEvent(HEADER) so listeners refresh; assigning the field directly sends nothing.
     */
    public void setDevInfo(String devInfo) {
        this.devInfo = devInfo;
        EventBus.getDefault().post(new UserFragmentEvent(UserFragmentEvent.HEADER));
    }

    /**
     * 楼盘所在城市
     */
    @SerializedName("majorHouseCityName")
    public String loupanCityName;

    /**
     * 楼盘所在城市
     */
    @SerializedName("majorHouseCityId")
    public int loupanCityId;
    /**
     * 楼盘所在区县
     */
    @SerializedName("majorHouseDistrictId")
    public int loupanDistrictId;
    /**
     * 楼盘所在区县
     */
    @SerializedName("majorHouseDistrictName")
    public String loupanDistrictName;
    /**
     * 楼盘所在片区 有的城市没有
     */
    @SerializedName("majorHousePlateId")
    public int loupanPlateId;
    /**
     * 楼盘所在片区 有的城市没有
     */
    @SerializedName("majorHousePlateName")
    public String loupanPlateName;

    /**
     * 开发商
     */
    @SerializedName("majorHouseDeveloperName")
    public String developName;

    @SerializedName("majorHouseId")
    public int loupanId;

    @SerializedName("majorHouseName")
    public String loupanName;

    public String cardUrl;

    /**
     * UserModelDB treats 1 as 男 and every other value as 女.
     */
    @SerializedName("gender")
    public int sex;   // 1男 0或者其他 女

    /**
     * Inverted into UserModelDB.canModify, so an audited profile cannot be edited.
     */
    @SerializedName("audited")
    public boolean isVerified;    // true 不可修改

    @SerializedName("houseTypeCount")
    public int huxingNumber;   // 上传的户型数目
}
