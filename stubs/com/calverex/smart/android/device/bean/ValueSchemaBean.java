// Stand-in for the IoT platform SDK bean ValueSchemaBean: the range of a value data point.
package com.calverex.smart.android.device.bean;

public class ValueSchemaBean implements java.io.Serializable {
    public int min;
    public int max;
    public int step;
    public int scale;
    public String unit;

    public int getMin() { return min; }
    public void setMin(int v) { min = v; }
    public int getMax() { return max; }
    public void setMax(int v) { max = v; }
    public int getStep() { return step; }
    public void setStep(int v) { step = v; }
    public int getScale() { return scale; }
    public void setScale(int v) { scale = v; }
    public String getUnit() { return unit; }
    public void setUnit(String v) { unit = v; }
}
