/*
 * Declares integer request codes as interface fields, which Java makes public static final, so
 * referencing classes read them as compile-time constants.
 */
package cn.dalvazo.spot.config.constant;

public interface IRequestCode {
    /**
     * Values run from 20001 to 20035, with gaps at 20012 to 20014, 20022 and 20025 to 20029.
     */
    int
            REQ_COMMUNITY_NAME = 20001,
            REQUEST_ADD_IMAGE = 20002,
            REQUEST_REPLACE_IMAGE = 20003,
            REQ_PROPERTY = 20004,
            REQ_HUXING = 20005,
            REQ_DIRACTION = 20006,
            REQ_YEARS = 20007,
            REQ_DATE = 20008,
            SHARE_LINK = 20009,
            SHARE_PIC = 20010,
            SHARE_LINK_PARAM = 20011,
            REQ_HOUSE_TYPE = 20011,
            REQ_KEY = 20015,
            REQ_SCENE = 20016,
            REQ_FLOOR_STATUS = 20017,
            REQ_SEX = 20018,
            REQ_CITY = 20019,
            REQ_USER_INFO_HEAD = 20020,
            REQ_USER_INFO_CARD = 20021,
            REQ_USER_INFO_LOUPAN = 20023,
            REQ_USER_INFO_PLOUPAN_AREA = 20024,
            //编辑楼盘开盘时间
            REQ_PROJECT_STARTTIME = 20030,
            //编辑楼盘入市时间
            REQ_PROJECT_INTIME = 20031,
            //编辑楼盘权属
            REQ_PROJECT_ATTRIBUTE = 20032,
            //编辑楼盘业态
            REQ_PROJECT_BUILDINGSTYLES = 20033,
            //编辑楼盘装修状态
            REQ_PROJECT_DECORATIONSTATUS = 20034,
            //编辑楼盘产权年限
            REQ_PROJECT_PROPERTY_YEARS = 20035;
}
