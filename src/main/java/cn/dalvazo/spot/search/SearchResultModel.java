/*
 * Search result row holding the house id and name, plus plate and developer when searching
 * buildings; it is Serializable so it can travel in an Intent extra.
 */
package cn.dalvazo.spot.search;

import com.dalretec.doctor.ui.data.entity.DRBaseModel;

import java.io.Serializable;

/**
 * 搜索结果实体
 */
public class SearchResultModel extends DRBaseModel implements Serializable {
    private static final long serialVersionUID = 100000L;
    // 通用
    public int houseId;
    public String houseName;

    // 搜索楼盘时
    public String plateName;
    public String developer;
}
