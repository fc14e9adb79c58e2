/*
 * Observable copy of the user profile for data-binding forms, built from a DRUserModel by
 * fromDRUserModel. The setters for the shown texts, header, card, userId and cityId call
 * notifyChange so bound views refresh. The setters for nickname, mobile, the loupan city, district
 * and plate ids, loupanId, sexId and canModify only store the value. The clear methods reset the
 * loupan and developer fields through these setters.
 */
package cn.dalvazo.spot.module.base;

import android.databinding.BaseObservable;

import com.dalretec.doctor.utils.StringUtils;

public class UserModelDB extends BaseObservable {
    private String nickname;
    private String mobile;
    private String headerUrl;
    private String cardUrl;
    private int userId;
    private int cityId;
    /**
     * Starts as true; fromDRUserModel sets it to false for an audited profile.
     */
    private boolean canModify = true;
    /**
     * 1 男, 2 女, the keys of the sex picker; fromDRUserModel() sets it along with sex.
     */
    private int sexId = 1;
    /**
     * Text shown for sexId; the default 男 matches the default sexId of 1.
     */
    private String sex = "男";
    private String cityName;
    private String areaName;
    private String developerName;
    private String loupanName;
    private int loupanDistrictId;
    private int loupanPlateId;
    private int loupanCityId;
    /**
     * These three start as "" rather than null; cityName and areaName have no such default.
     */
    private String loupanCityName = "";
    private String loupanDistrictName = "";
    private String loupanPlateName = "";
    private int loupanId;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        // BaseObservable.notifyChange() marks every bound property as changed, not only this one.
        notifyChange();
        this.headerUrl = headerUrl;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        notifyChange();
        this.userId = userId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        notifyChange();
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        notifyChange();
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        notifyChange();
        this.areaName = areaName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(String developerName) {
        notifyChange();
        this.developerName = developerName;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        notifyChange();
        this.cardUrl = cardUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        notifyChange();
        this.sex = sex;
    }

    public String getLoupanCityName() {
        return loupanCityName;
    }

    public void setLoupanCityName(String loupanCityName) {
        notifyChange();
        this.loupanCityName = loupanCityName;
    }

    public String getLoupanDistrictName() {
        return loupanDistrictName;
    }

    public void setLoupanDistrictName(String loupanDistrictName) {
        notifyChange();
        this.loupanDistrictName = loupanDistrictName;
    }

    public String getLoupanPlateName() {
        return loupanPlateName;
    }

    public void setLoupanPlateName(String loupanPlateName) {
        notifyChange();
        this.loupanPlateName = loupanPlateName;
    }

    public int getLoupanCityId() {
        return loupanCityId;
    }

    public void setLoupanCityId(int loupanCityId) {
        this.loupanCityId = loupanCityId;
    }

    public int getLoupanDistrictId() {
        return loupanDistrictId;
    }

    public void setLoupanDistrictId(int loupanDistrictId) {
        this.loupanDistrictId = loupanDistrictId;
    }

    public int getLoupanPlateId() {
        return loupanPlateId;
    }

    public void setLoupanPlateId(int loupanPlateId) {
        this.loupanPlateId = loupanPlateId;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        notifyChange();
        this.loupanName = loupanName;
    }

    public boolean isCanModify() {
        return canModify;
    }

    public void setCanModify(boolean canModify) {
        this.canModify = canModify;
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public int getSexId() {
        return sexId;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }

    /**
     * Fields are assigned directly rather than through the setters, so building the copy sends no
     * change notices.
     */
    public static UserModelDB fromDRUserModel(DRUserModel drUserModel) {
        UserModelDB userModelDB = new UserModelDB();
        userModelDB.nickname = drUserModel.nickName;
        userModelDB.mobile = drUserModel.tel;
        userModelDB.headerUrl = drUserModel.headerUrl;
        userModelDB.userId = drUserModel.userId;
        userModelDB.cityId = drUserModel.cityId;
        userModelDB.loupanCityId = drUserModel.loupanCityId;
        // A null loupan city name becomes "", which the area text below relies on.
        userModelDB.loupanCityName = drUserModel.loupanCityName == null ? "" : drUserModel.loupanCityName;
        // The non-short-circuit & still gives true only when all three names are empty; in that
        // case the area shows the prompt to pick a region.
        if (StringUtils.isEmpty(drUserModel.loupanCityName) & StringUtils.isEmpty(drUserModel.loupanDistrictName)
                & StringUtils.isEmpty(drUserModel.loupanPlateName)) {
            userModelDB.areaName = "请选择楼盘所在区域";
        } else {
            String loupanDistrictName = StringUtils.isEmpty(drUserModel.loupanDistrictName) ? "" : drUserModel.loupanDistrictName;
            String plateName = StringUtils.isEmpty(drUserModel.loupanPlateName) ? "" : drUserModel.loupanPlateName;
            // Empty parts stay as blanks between the spaces: city "A", no district and plate "P"
            // give "A  P", with two spaces in the middle.
            userModelDB.areaName = userModelDB.loupanCityName + " " + loupanDistrictName + " " + plateName;
        }
        userModelDB.loupanDistrictId = drUserModel.loupanDistrictId;
        userModelDB.loupanPlateId = drUserModel.loupanPlateId;
        userModelDB.developerName = drUserModel.developName;
        userModelDB.loupanName = drUserModel.loupanName;
        userModelDB.loupanId = drUserModel.loupanId;
        userModelDB.cardUrl = drUserModel.cardUrl;
        // Only gender 1 maps to 男 with sexId 1; 0 or any other value maps to 女 with sexId 2.
        userModelDB.sex = drUserModel.sex == 1 ? "男" : "女";
        userModelDB.sexId = drUserModel.sex == 1 ? 1 : 2;
        // An audited profile is locked against editing.
        userModelDB.canModify = !drUserModel.isVerified;
        return userModelDB;

    }

    public void clearLoupanInfo() {
        // Only setLoupanName sends a change notice; setLoupanId just stores 0.
        setLoupanId(0);
        setLoupanName("");
    }

    public void clearDevelopInfo() {
        // Clears the developer name through the setter that sends a change notice.
        setDeveloperName("");
    }
}
