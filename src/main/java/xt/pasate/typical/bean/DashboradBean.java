/*
 * Plain holder for dial settings, with a getter and setter for each field and no checks between
 * fields, so keeping the values consistent is up to the caller.
 */
package xt.pasate.typical.bean;

import java.util.List;

/**
 * Settings of a NewDashboardView dial: the coloured arcs, the sweep and start angles, the tick
 * counts, the value range and whether the dial is a half circle.
 */
public class DashboradBean {
    public List<HighlightCR> highlightCRList;
    /**
     * allAngle and startAngle are set independently; nothing here checks that their sum stays
     * within a full turn.
     */
    public int allAngle;
    public int startAngle;
    public int bigSliceCount;
    public int smallSliceCount;
    /**
     * Nothing here checks that minValue is below maxValue or that the slice counts are positive,
     * so these rules fall to whoever sets them.
     */
    public int maxValue;
    public int minValue;
    public boolean isHalf;

    public List<HighlightCR> getHighlightCRList() {
        return highlightCRList;
    }

    public int getAllAngle() {
        return allAngle;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getBigSliceCount() {
        return bigSliceCount;
    }

    public int getSmallSliceCount() {
        return smallSliceCount;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public boolean isHalf() {
        return isHalf;
    }

    /**
     * Stores the given list reference, not a copy, so later changes to that list show in the dial
     * settings.
     */
    public void setHighlightCRList(List<HighlightCR> highlightCRList) {
        this.highlightCRList = highlightCRList;
    }

    public void setAllAngle(int allAngle) {
        this.allAngle = allAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public void setBigSliceCount(int bigSliceCount) {
        this.bigSliceCount = bigSliceCount;
    }

    public void setSmallSliceCount(int smallSliceCount) {
        this.smallSliceCount = smallSliceCount;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setIsHalf(boolean isHalf) {
        this.isHalf = isHalf;
    }
}
