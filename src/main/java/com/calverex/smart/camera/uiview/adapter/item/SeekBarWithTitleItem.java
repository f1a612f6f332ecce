package com.calverex.smart.camera.uiview.adapter.item;

/**
 * A titled slider row: its value within min..max in steps, shown with its unit; the page gets the
 * value where the slider stops.
 */
public class SeekBarWithTitleItem extends NormaItem {

    private final int value;
    private int min;
    private int max;
    private int step = 1;
    private String unit = "";

    public SeekBarWithTitleItem(String id, String title, int value) {
        super(id, title, LOCATE.SINGLE);
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
