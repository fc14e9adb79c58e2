/*
 * Plain data for a titled block with three columns, each holding a number, a unit and a
 * description. Three counters decide whether each column's dot is shown.
 */
package cn.dalvazo.spot.module.main;

public class MainFragmentContentModelDB {

    public String title;
    public String leftNum;
    public String leftUnit;
    public String leftDes;

    public String middleNum;
    public String middleUnit;
    public String middleDes;

    public String rightNum;
    public String rightUnit;
    public String rightDes;

    public int firstDotNum;
    public int secondDotNum;
    public int thirdDotNum;

    /**
     * A dot shows only for a count above zero: 3 shows it, while 0 or -1 hides it.
     */
    public boolean isShowFirstDot() {
        return firstDotNum > 0;
    }

    public boolean isShowSecondDot() {
        return secondDotNum > 0;
    }

    public boolean isShowThirdDot() {
        return thirdDotNum > 0;
    }
}
