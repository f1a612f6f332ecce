// Stand-in for the IoT platform lighting SDK's bean of one key point of a value-added curve: the device's value, the
// value shown for it, and the shown value's unit.
package com.calverex.light.android.scene.bean;

public class VasKeyPoint {
    private Object originalValue;
    private Object displayValue;
    private String unit;

    public Object getOriginalValue() { return originalValue; }
    public void setOriginalValue(Object originalValue) { this.originalValue = originalValue; }
    public Object getDisplayValue() { return displayValue; }
    public void setDisplayValue(Object displayValue) { this.displayValue = displayValue; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
}
