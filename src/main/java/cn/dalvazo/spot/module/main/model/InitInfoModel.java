/*
 * Holds the start-up info for the main screen: the current project, the total project count, and
 * three groups of statistics. The JSON keys are mapped onto fields through Gson's SerializedName.
 * Each of the three to* methods builds one MainFragmentContentModelDB card, with a title and a
 * number, unit and caption in each of its left, middle and right slots. writeUser copies the
 * current project's name and job into the user held by UserManager.
 */
package cn.dalvazo.spot.module.main.model;

import cn.dalvazo.spot.module.base.UserManager;
import cn.dalvazo.spot.module.main.MainFragmentContentModelDB;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.DRBaseModel;

public class InitInfoModel extends DRBaseModel {
    /**
     * May be null, so writeUser checks it before reading it.
     */
    public CurrentProjectModel currentProject;
    public int totalProjectCount;//项目总数
    public DataReportModel dataReport;
    public CustomerAnalysisModel customerAnalysis;
    public SpreadModel spread;

    /**
     * 数据报告
     */
    public class DataReportModel extends DRBaseModel {
        public String openingUrl;   //即将开盘楼盘
        public int totalCount;
        public String browsingRankUrl;       //楼盘浏览排名
        public String lookingRankUrl;           //户型查看排名
    }

    public class CustomerAnalysisModel extends DRBaseModel {
        public String livingPlaceUrl;       //居住地
        public String workingPlaceUrl;       //工作地
        public String browsingOthersUrl;     //浏览竞品
    }

    public class SpreadModel extends DRBaseModel {
        public int houseBrowseNum;       //楼盘浏览次数
        public int houseTypeBrowseNum;  //户型浏览次数
        public int potentialBuyerNum;   //潜在买家数
    }

    /**
     *     "currentProject":{
     *         "id":11,
     *         "name":"...",
     *         "job":"经纪人",
     *         "houseId":1222,
     *         "isAudit":false
     *     }
     */
    public class CurrentProjectModel extends DRBaseModel {
        public boolean isAudit;
        public String job; //title
        /**
         * Gson fills this from the JSON key "name" instead of the field name.
         */
        @SerializedName("name")
        public String projectName;
        /**
         * Gson fills this from the JSON key "id".
         */
        @SerializedName("id")
        public int projectId;
        public int houseId; //楼盘户型需要的houseId, 默认为0
    }

    /**
     * Only the left slot depends on data; the other slots are fixed labels. dataReport must be
     * non-null, or reading totalCount throws a NullPointerException. Example: totalCount 5 gives
     * leftNum "5" and unit "次"; totalCount 0 gives "暂无" and a null unit.
     */
    public MainFragmentContentModelDB toDataReportModel() {
        MainFragmentContentModelDB model = new MainFragmentContentModelDB();
        model.title = "数据报告";
        if(dataReport.totalCount==0) {
            model.leftNum = "暂无";
            model.leftUnit = null;
        } else {
            model.leftNum = dataReport.totalCount + "";
            model.leftUnit = "次";
        }
        model.leftDes = "即将开盘楼盘";

        model.middleNum = "TOP10";
        model.middleUnit = null;
        model.middleDes = "楼盘浏览排名";

        model.rightNum = "TOP20";
        model.rightUnit = null;
        model.rightDes = "户型查看排名";
        return model;
    }

    /**
     * Every slot is fixed text and no field is read, so this works even when customerAnalysis is
     * null.
     */
    public MainFragmentContentModelDB toCustomerAnalysisModel() {
        MainFragmentContentModelDB model = new MainFragmentContentModelDB();
        model.title = "客户分析";
        model.leftNum = "TOP20";
        model.leftUnit = null;
        model.leftDes = "居住地";

        model.middleNum = "TOP20";
        model.middleUnit = null;
        model.middleDes = "工作地";

        model.rightNum = "TOP20";
        model.rightUnit = null;
        model.rightDes = "浏览竞品";
        return model;
    }

    /**
     * Each slot follows the same rule. A zero count shows "暂无" with an empty-string unit, where
     * toDataReportModel uses null. Any other count shows its digits, e.g. houseBrowseNum 12 gives
     * "12" and "次". spread must be non-null.
     */
    public MainFragmentContentModelDB toSpreadModel() {
        MainFragmentContentModelDB model = new MainFragmentContentModelDB();
        model.title = "本案数据";
        model.leftNum = (spread.houseBrowseNum == 0) ? "暂无": String.valueOf(spread.houseBrowseNum);
        model.leftUnit = (spread.houseBrowseNum == 0) ? "" : "次";
        model.leftDes = "楼盘浏览";

        model.middleNum = (spread.houseTypeBrowseNum == 0) ? "暂无" : String.valueOf(spread.houseTypeBrowseNum);
        model.middleUnit = (spread.houseTypeBrowseNum == 0) ? "" : "次";
        model.middleDes = "户型浏览";

        model.rightNum = (spread.potentialBuyerNum == 0) ? "暂无" : String.valueOf(spread.potentialBuyerNum);
        model.rightUnit = (spread.potentialBuyerNum == 0) ? "" : "人";
        model.rightDes = "潜在买家";
        return model;
    }

    public void writeUser() {
        if(currentProject!=null) {
            // Stores "name-job". For example, name "A" with job "经纪人" gives "A-经纪人".
            UserManager.getInstance().getUser().setDevInfo(currentProject.projectName+"-"+ currentProject.job);
        }
    }
}
