/*
 * Holds one project entry (a city, a housing estate (小区) and the user's job) plus flags for
 * selection, certification and unsaved change. Each setter that alters the entry raises isUpdate.
 * Changing the city also clears the estate, so an estate never stays paired with a different city.
 * isEmptyInfo and isCompleteInput test the three text fields for the all-blank and all-filled
 * cases.
 */
package cn.dalvazo.spot.module.project;

import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.StringUtils;

import java.io.Serializable;

public class ProjectModel extends DRModel implements Serializable {
    public int id; // 项目id
    public int houseId; // 小区id
    public String name; // 小区名
    public int cityId; // 城市id
    public String cityName; // 城市名
    public String job; // 用户职位
    public boolean audited; // 是否认证
    public boolean isUpdate; // 数据是否改变

    public boolean isSelected;

    /**
     * Raises isUpdate only on a real change, so calling setSelected(true) twice marks the model
     * dirty once. Nothing in this class ever sets isUpdate back to false.
     */
    public void setSelected(boolean selected) {
        if (isSelected != selected) {
            isUpdate = true;
        }
        isSelected = selected;
    }

    /**
     * 创建头部的标题
     */
    public static ProjectModel getHeadModel() {
        return new ProjectModel();
    }

    public void setProjectInfo(int houseId, String name) {
        this.name = name;
        this.houseId = houseId;
        isUpdate = true;
    }

    public void setProjectCityInfo(int cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
        // 城市修改，清空小区名和小区id
        this.houseId = 0;
        this.name = "";
        this.isUpdate = true;
    }

    public void setUserJob(String job) {
        this.job = job;
        isUpdate = true;
    }

    /**
     * 三个条件是否都为空
     */
    public boolean isEmptyInfo() {
        if (StringUtils.isEmpty(name) && StringUtils.isEmpty(cityName) && StringUtils.isEmpty(job)) {
            return true;
        }
        return false;
    }


    /**
     * 三个条件是否都填写了信息
     */
    public boolean isCompleteInput() {
        return !StringUtils.isEmpty(name) && !StringUtils.isEmpty(cityName) && !StringUtils.isEmpty(job);
    }

}
