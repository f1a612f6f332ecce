package com.calverex.stencil.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A data point a timer may set (the panel hands the list over as JSON): its id and name, the values
 * it may take (rangeKeys) with their labels (rangeValues), the index chosen by default (selected)
 * and the one chosen in the editor (realSelected).
 */
public class AlarmDpBean implements Serializable {
    public String dpId;
    public String dpName;
    public List<Object> rangeKeys;
    public List<String> rangeValues;
    public int selected;
    public int realSelected;

    public void setRealSelected(int realSelected) {
        this.realSelected = realSelected;
    }
}
