/*
 * City, district and plate data for the location picker, arranged as a three-level tree in which
 * each city holds its districts and each district its plates, in list order. Every level converts
 * to a SelectItemModel carrying just its id and name.
 */
package cn.dalvazo.spot.module.select;

import com.dalretec.doctor.ui.data.entity.DRBaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市信息树结构
 */

public class CityTreeModel extends DRBaseModel implements Serializable{
    public int cityId;
    public String cityName;
    /**
     * Starts as an empty list, so iterating a freshly built city needs no null check.
     */
    public List<DistrictTreeModel> list = new ArrayList<>();

    public SelectItemModel toSelectItemModel() {
        return new SelectItemModel(cityId, cityName);
    }

    public static class DistrictTreeModel extends DRBaseModel implements Serializable{
        public int districtId;
        public String districtName;
        public List<PlateTreeModel> list = new ArrayList<>();

        public SelectItemModel toSelectItemModel() {
            return new SelectItemModel(districtId, districtName);
        }
    }

    public static class PlateTreeModel extends DRBaseModel implements Serializable{
        public static final long serialVersionUID = 0x61a80L;
        public int plateId;
        public String plateName;

        public SelectItemModel toSelectItemModel() {
            return new SelectItemModel(plateId, plateName);
        }

    }
}
