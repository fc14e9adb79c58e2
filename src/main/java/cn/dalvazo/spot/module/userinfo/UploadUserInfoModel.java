package cn.dalvazo.spot.module.userinfo;

import cn.dalvazo.spot.module.base.UserModelDB;

import java.util.HashMap;
import java.util.Map;

public class UploadUserInfoModel {

    public String avatarUrl;
    public String nickname;
    public String mobile;

    public Map<String, Object> toMap() {

        Map<String, Object> map = new HashMap<>();
        map.put("avatarUrl", avatarUrl);
        map.put("nickname", nickname);
        map.put("mobile", mobile);
        return map;
    }


    /**
     * Only avatar, nickname and mobile are sent. The avatar is taken from the header URL, so the
     * activity must swap in the uploaded address before posting.
     */
    public static UploadUserInfoModel fromUserModel(UserModelDB modelDB) {

        UploadUserInfoModel model = new UploadUserInfoModel();
        model.avatarUrl = modelDB.getHeaderUrl();
        model.nickname = modelDB.getNickname();
        model.mobile = modelDB.getMobile();
        return model;

    }
}
