package cn.dalvazo.spot.module.project;

import com.dalretec.doctor.ui.data.entity.DRBaseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Server form of project info; counts and areas are doubles, and fromModel reads housePrice
 * expecting both "from" and "to" entries.
 */
public class EditProjectModel extends DRBaseModel {
    public double archArea;
    public List<String> archType;
    public double currentHouse;
    public List<String> decorateType;
    public String developerName;
    public String floorDesc;
    public double greenRate;
    public String houseAddr;
    public String houseDesc;
    public String houseType;
    public String liveTime;
    public double plateArea;
    public String startSaleTime;
    public double totalHouse;
    public double volumeRate;
    public String years;
    public Map<String, Double> housePrice = new HashMap<>();
}
