package com.calverex.sensor.rangefinder.bean.distance;

/** One reading of the range finder: a length and the unit it was taken in (blank: the default unit). */
public class ThingRangeFinderDistanceBean {
    private double value;
    private String unit;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
