// Stand-in for the IoT platform lighting SDK's bean of one key point of a value-added curve: the device's value, the
// value shown for it, and the shown value's unit.
package com.calverex.light.android.scene.bean;

public class VasKeyPoint {
    private Object originalValue;
    private Object displayValue;
    private String unit;

    public Object getOriginalValue() { return originalValue; }
    public Object getDisplayValue() { return displayValue; }
    public String getUnit() { return unit; }
}
