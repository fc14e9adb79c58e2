/*
 * Server response describing an available update. The two flags arrive as ints, and only the value
 * 1 counts as true; 0, any other number, or an absent field is false.
 */
package cn.dalvazo.spot.module.update;

import com.dalretec.doctor.ui.data.entity.DRBaseModel;

public class AppUpdateModel extends DRBaseModel {
    public int isForceUpdate;
    public int isShowUpdate;
    public String title;
    public String descr;
    public String version;
    public String updateUrl;

    public boolean isForceUpdate() {
        return isForceUpdate == 1;
    }

    public boolean isShowUpdate() {
        return isShowUpdate == 1;
    }
}
