package cn.dalvazo.spot.module.project;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.dalretec.doctor.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Text-based binding model for the edit form; numeric fields are kept as display strings and
 * converted back in toModel.
 */
public class EditProjectModelDB extends BaseObservable {
    public String developerName = "";
    public String houseAddress = "";
    public String startTime = "";
    public String inTime = "";
    public String groundArea = "";
    public String buildingArea = "";
    public String attribute = "";
    public List<String> buildingStyles = new ArrayList<>();
    public List<String> decorationStatus = new ArrayList<>();
    private String buildingStylesContent = "";
    private String decorationStatusContent = "";
    public String totalNumber = "";
    public String currentHumber = "";
    public String volumeRate = "";
    public String greenRate = "";
    public String floorDesc = "";
    public String years = "";
    public String houseDesc = "";
    public String from = "0";
    public String to = "0";

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        // The bound picker rows hand every value they are given back to these setters, so an
        // unchanged value must not notify again, or the layout rebinds on every frame.
        if (TextUtils.equals(this.startTime, startTime)) return;
        // notifyChange invalidates every bound property on this object, not a single field.
        notifyChange();
        this.startTime = startTime;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        if (TextUtils.equals(this.inTime, inTime)) return;
        notifyChange();
        this.inTime = inTime;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        if (TextUtils.equals(this.attribute, attribute)) return;
        notifyChange();
        this.attribute = attribute;
    }

    public void setBuildingStyles(List<String> buildingStyles) {
        notifyChange();
        this.buildingStyles = buildingStyles;
        // Caches the joined text so the bound content getter does not rejoin on every read.
        buildingStylesContent = getBuildingStyles();
    }

    public void setDecorationStatus(List<String> decorationStatus) {
        notifyChange();
        this.decorationStatus = decorationStatus;
        decorationStatusContent = getDecorationStatus();
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        if (TextUtils.equals(this.years, years)) return;
        notifyChange();
        this.years = years;
    }

    /**
     * Joins the selected styles with "/" for display.
     */
    public String getBuildingStyles() {
        // Example: ["A", "B"] prints as "[A, B]" and becomes "A/ B"; the space after each comma is
        // kept, and commas or brackets inside an item are rewritten too.
        return buildingStyles == null ? ""
                : buildingStyles.toString().replace("[", "").replace("]", "").replace(",", "/");
    }

    /**
     * Joins the selected decoration states with "/" for display.
     */
    public String getDecorationStatus() {
        return decorationStatus == null ? ""
                : decorationStatus.toString().replace("[", "").replace("]", "").replace(",", "/");
    }

    public String getBuildingStylesContent() {
        return buildingStylesContent;
    }

    public void setBuildingStylesContent(String buildingStylesContent) {
        this.buildingStylesContent = buildingStylesContent;
    }

    public String getDecorationStatusContent() {
        return decorationStatusContent;
    }

    public void setDecorationStatusContent(String decorationStatusContent) {
        this.decorationStatusContent = decorationStatusContent;
    }

    public static EditProjectModelDB fromModel(EditProjectModel model) {
        EditProjectModelDB modelDB = new EditProjectModelDB();
        modelDB.developerName = model.developerName;
        modelDB.houseAddress = model.houseAddr;
        modelDB.startTime = model.startSaleTime;
        modelDB.inTime = model.liveTime;
        modelDB.groundArea = showNumber(model.plateArea);
        modelDB.buildingArea = showNumber(model.archArea);
        modelDB.attribute = model.houseType;
        // Goes through the setters so the joined content strings are filled as well.
        modelDB.setBuildingStyles(model.archType);
        modelDB.setDecorationStatus(model.decorateType);
        modelDB.totalNumber = showNumber(model.totalHouse);
        modelDB.currentHumber = showNumber(model.currentHouse);
        // Volume rate keeps two decimals and green rate one: 2.5 shows as "2.50", 35 as "35.0",
        // with a decimal point whatever the device's locale, as the save parses it back.
        modelDB.volumeRate = model.volumeRate == 0.0 ? "" : String.format(Locale.US, "%.2f", Double.valueOf(model.volumeRate));
        modelDB.greenRate = model.greenRate == 0.0 ? "" : String.format(Locale.US, "%.1f", Double.valueOf(model.greenRate));
        modelDB.floorDesc = model.floorDesc;
        modelDB.years = model.years;
        modelDB.houseDesc = model.houseDesc;
        // housePrice must contain both "from" and "to"; a missing key throws when unboxed.
        modelDB.from = showNumber(model.housePrice.get("from").doubleValue());
        modelDB.to = showNumber(model.housePrice.get("to").doubleValue());
        return modelDB;
    }

    // Shows 0 as blank, so an unset value and a real zero both display empty; 125.7 shows as
    // "125.7" and 125.0 as "125".
    private static String showNumber(double value) {
        return value == 0 ? "" : BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public EditProjectModel toModel() {
        EditProjectModel model = new EditProjectModel();
        model.developerName = developerName;
        model.houseAddr = houseAddress;
        model.startSaleTime = startTime;
        model.liveTime = inTime;
        model.plateArea = paresDoubleByString(groundArea);
        model.archArea = paresDoubleByString(buildingArea);
        model.houseType = attribute;
        // The lists are handed over as they are, not copied.
        model.archType = buildingStyles;
        model.decorateType = decorationStatus;
        // Blank fields become 0.0, which fromModel turns back into blank on the next load.
        model.totalHouse = paresDoubleByString(totalNumber);
        model.currentHouse = paresDoubleByString(currentHumber);
        model.volumeRate = paresDoubleByString(volumeRate);
        model.greenRate = paresDoubleByString(greenRate);
        model.floorDesc = floorDesc;
        model.years = years;
        model.houseDesc = houseDesc;
        model.housePrice.put("from", paresDoubleByString(from));
        model.housePrice.put("to", paresDoubleByString(to));
        return model;
    }

    // Blank input counts as 0
    private double paresDoubleByString(String txt) {
        // Null input throws here; every numeric field starts as a non-null string and fromModel
        // assigns non-null strings to them.
        String s = txt.trim();
        return StringUtils.isEmpty(s) ? 0.0 : Double.valueOf(s).doubleValue();
    }

    private static double handleEmptyInteger(Double integer) {
        return integer == null ? 0.0 : integer.doubleValue();
    }
}
