package com.calverex.smart.dp.extended.bean;

import java.io.Serializable;

/**
 * One point of a translate rule's curve: the data point's raw value and the value shown for it,
 * with the unit shown after it.
 */
public class DpKeyPoint implements Serializable {
    private int dpValue;
    private int displayValue;
    private String unit;

    public int getDpValue() {
        return dpValue;
    }

    public void setDpValue(int dpValue) {
        this.dpValue = dpValue;
    }

    public int getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(int displayValue) {
        this.displayValue = displayValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
