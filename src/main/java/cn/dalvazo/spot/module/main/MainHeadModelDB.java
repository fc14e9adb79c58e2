/*
 * Observable model for the user header, holding the avatar URL, name, job, project name, project
 * count and verified flag, plus a version label. The setters call notifyChange so bound views
 * refresh. fromUserModel builds a new instance from a user. fromContentModel fills the project
 * fields of an existing instance and returns it.
 */
package cn.dalvazo.spot.module.main;

import android.databinding.BaseObservable;

import cn.dalvazo.spot.module.base.DRUserModel;
import cn.dalvazo.spot.module.main.model.InitInfoModel;
import cn.dalvazo.spot.util.AppUtils;

import cn.dalvazo.spot.manager.PropertyManager;

public class MainHeadModelDB extends BaseObservable {

    private String headerURL;
    public String getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(String projectInfo) {
        notifyChange();
        this.projectInfo = projectInfo;
    }

    private String projectInfo;
    private String devInfo;
    private String nameInfo;
    private int totalProjectCount;
    private boolean isVerified;

    public boolean isVerified() {
        return isVerified;
    }

    public void setVerified(boolean verified) {
        notifyChange();

        isVerified = verified;
    }

    public String getHeaderURL() {
        return headerURL;
    }

    public void setHeaderURL(String headerURL) {
        notifyChange();
        this.headerURL = headerURL;
    }

    public String getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(String devInfo) {
        notifyChange();
        this.devInfo = devInfo;
    }

    public String getNameInfo() {
        return nameInfo;
    }

    public void setNameInfo(String nameInfo) {
        notifyChange();
        this.nameInfo = nameInfo;
    }

    public int getTotalProjectCount() {
        return totalProjectCount;
    }

    public void setTotalProjectCount(int totalProjectCount) {
        this.totalProjectCount = totalProjectCount;
    }

    /**
     * Only the verified flag, header URL and nickname are copied. devInfo, projectInfo and
     * totalProjectCount stay null or 0 until a caller sets them. A null argument throws
     * NullPointerException.
     */
    public static MainHeadModelDB fromUserModel(DRUserModel drUserModel) {
        MainHeadModelDB mainHeadModelDB = new MainHeadModelDB();
        mainHeadModelDB.isVerified = drUserModel.isVerified;
        mainHeadModelDB.headerURL = drUserModel.headerUrl;
        mainHeadModelDB.nameInfo = drUserModel.nickName;
        return mainHeadModelDB;
    }
    /**
     * Mutates this instance and returns it, so it can be chained after fromUserModel. Fields are
     * assigned directly, without notifyChange. Without a current project, only projectInfo
     * changes, to the "添加项目" placeholder, and devInfo and the count keep their old values.
     */
    public MainHeadModelDB fromContentModel(InitInfoModel model) {
        if (model.currentProject != null) {
            devInfo = model.currentProject.job;
            projectInfo = model.currentProject.projectName;
            totalProjectCount = model.totalProjectCount;
        } else {
            projectInfo = "添加项目";
        }
        return this;
    }
    //测试或正式版本信息
    public String getVersionInfo(){
        // Example: a non-product build with version name 1.2 yields "测试包 版本: 1.2", and a product
        // build yields "版本: 1.2".
        String temp="";
        boolean onlineMode = PropertyManager.getInstance().isProduct();
        temp = onlineMode ? "" : "测试包 ";
        String versionName = AppUtils.getVersionName();
        temp+="版本: "+versionName;
        return temp;
    }
}
