/*
 * Id and display name of one picker row, Serializable so it can travel as a result extra.
 */
package cn.dalvazo.spot.module.select;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.io.Serializable;

public class SelectItemModel extends DRModel implements Serializable {
    public int id; //相应的ID
    public String name;  //相应的名称

    public SelectItemModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

}
