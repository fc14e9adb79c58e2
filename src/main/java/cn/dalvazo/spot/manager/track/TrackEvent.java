/*
 * Groups by screen the integer ids passed to DRTrack.track; INVALID_ID marks an event that must
 * not be sent.
 */
package cn.dalvazo.spot.manager.track;

public interface TrackEvent {

    int INVALID_ID = -1;

    interface MainFragment {
        int EVENT_MAIN = 50001;// 首页
        int EVENT_MAIN_LOUPAN_LOOKING_RANK = 50003;// 案场版楼盘筛选榜
        int EVENT_MAIN_HUXINF_LOOKING_RANK = 50004;// 案场版户型搜索榜
        /**
         * Derived ids: LIVING is 50003 + 2 = 50005, WORKING is 50006, COMPET is 50007 and
         * ADD_PROJECT is 50007 + 8 = 50015, so none of them equals a literal id in this interface.
         */
        int EVENT_MAIN_LIVING = EVENT_MAIN_LOUPAN_LOOKING_RANK + 2;// 营销在途
        int EVENT_MAIN_WORKING = EVENT_MAIN_LIVING + 1;// 营销已成案
        int EVENT_MAIN_COMPET = EVENT_MAIN_LOUPAN_LOOKING_RANK + 4;// 营销工具
        int EVENT_MAIN_ADD_PROJECT = EVENT_MAIN_COMPET + 8;

        int EVENT_MAIN_OPENING = 50002;// 案场推荐榜
    }

    interface HUXING {
        int EVNET_HUXING_BROSWER = 50010;// 户型列表
    }

    interface LOGIN {
        int EVENT_LOGIN = 50012;
    }

    interface REGISTER {
        int EVENT_REGISTER = 50013;
    }

    interface USERINFO{
        int EVNET_USER_INFO_BROSWER = 50011;
    }

    interface Project{
        int EVENT_PROJECT_LOOKING = 50014;
        int EVENT_PROJECT_ADD_PROJECT = 50016;
        int EVENT_PROJECT_EDIT = 50017;
        int EVENT_PROJECT_FINISH = 50018;   // 死单
    }

}
