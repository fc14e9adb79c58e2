/*
 * Turns a UserModelDB into the flat set of fields that the user-info post sends. fromUserModel
 * copies the values across, and toMap then turns them into a map whose keys match the field names.
 * The fields are public and can be changed, so a caller can adjust them between the two steps.
 */
package cn.dalvazo.spot.module.userinfo;

import cn.dalvazo.spot.module.base.UserModelDB;

import java.util.HashMap;
import java.util.Map;

public class UploadUserInfoModel {

    public String avatarUrl;
    public String nickname;
    public String mobile;
    public int gender;
    public String cardUrl;
    public int majorHouseCityId;
    public int majorHouseDistrictId;
    public int majorHousePlateId;
    public int majorHouseId;

    /**
     * Int fields are boxed as Integer values. A String field that is null is stored as a null
     * value, because HashMap accepts nulls, so every one of the nine keys is always present.
     */
    public Map<String, Object> toMap() {

        Map<String, Object> map = new HashMap<>();
        map.put("avatarUrl", avatarUrl);
        map.put("nickname", nickname);
        map.put("mobile", mobile);
        map.put("gender", gender);
        map.put("cardUrl", cardUrl);
        map.put("majorHouseCityId", majorHouseCityId);
        map.put("majorHouseDistrictId", majorHouseDistrictId);
        map.put("majorHousePlateId", majorHousePlateId);
        map.put("majorHouseId", majorHouseId);
        return map;
    }


    /**
     * The avatar and card are taken from their URLs, so the activity must swap in the uploaded
     * addresses before posting.
     */
    public static UploadUserInfoModel fromUserModel(UserModelDB modelDB) {

        UploadUserInfoModel model = new UploadUserInfoModel();
        model.avatarUrl = modelDB.getHeaderUrl();
        model.nickname = modelDB.getNickname();
        model.mobile = modelDB.getMobile();
        // gender holds the numeric sex id, not the display text that the screen shows.
        model.gender = modelDB.getSexId();
        model.cardUrl = modelDB.getCardUrl();
        // The four major-house ids come from the loupan fields. An id of 0, which the activity
        // sets when a level has not been chosen, is sent unchanged.
        model.majorHouseCityId = modelDB.getLoupanCityId();
        model.majorHouseDistrictId = modelDB.getLoupanDistrictId();
        model.majorHousePlateId = modelDB.getLoupanPlateId();
        model.majorHouseId = modelDB.getLoupanId();
        return model;

    }
}
