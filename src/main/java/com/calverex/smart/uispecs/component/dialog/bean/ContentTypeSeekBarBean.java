/*
 * Holds the settings of a seek bar page as plain fields read through getters, only some of which
 * have setters. The one piece of logic is in setCurrent. It keeps the first value it is given in
 * first, while current follows every later call, so a reader can compare the opening value with
 * the latest one.
 */
package com.calverex.smart.uispecs.component.dialog.bean;

import java.util.List;

/**
 * Content of a seek bar page: the range, the current value (first holds the value the page opened
 * with), the unit, an optional list of labels one per position, and how the bar looks.
 */
public class ContentTypeSeekBarBean {

    private int current;
    /**
     * Stays 0 until setCurrent is first called, so getFirst returns 0 before that.
     */
    private int first;
    /**
     * Marks that first has been captured, so a first value of 0 is not overwritten by the next
     * call.
     */
    private boolean firstSet;
    private Object currentObject;
    private int min;
    private int max;
    /**
     * Defaults to 1, while every other int field defaults to 0.
     */
    private int step = 1;
    private int scale;
    private int type;
    private int uiStyle;
    private int position;
    private int progress;
    private int icon;
    private int[] iconResourceId;
    private boolean reversal;
    private boolean asyncUpdateTranslateRule;
    private String unit;
    private String targetUnit;
    private String code;
    private String bizId;
    private int bizType;
    private long relationId;
    private ITypeCustomTranslateRule iTypeCustomTranslateRule;
    private List<Object> optionList;

    public int getCurrent() {
        return current;
    }

    /**
     * Only the first call fills first; e.g. setCurrent(5) then setCurrent(8) leaves first at 5 and
     * current at 8. Nothing here clamps the value to min or max.
     */
    public void setCurrent(int current) {
        if (!firstSet) {
            first = current;
            firstSet = true;
        }
        this.current = current;
    }

    public int getFirst() {
        return first;
    }

    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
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

    public int getScale() {
        return scale;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUiStyle() {
        return uiStyle;
    }

    public int getPosition() {
        return position;
    }

    public int getProgress() {
        return progress;
    }

    public int getIcon() {
        return icon;
    }

    public int[] getIconResourceId() {
        return iconResourceId;
    }

    public boolean isReversal() {
        return reversal;
    }

    public boolean isAsyncUpdateTranslateRule() {
        return asyncUpdateTranslateRule;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTargetUnit() {
        return targetUnit;
    }

    public void setTargetUnit(String targetUnit) {
        this.targetUnit = targetUnit;
    }

    public String getCode() {
        return code;
    }

    public String getBizId() {
        return bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public long getRelationId() {
        return relationId;
    }

    public ITypeCustomTranslateRule getiTypeCustomTranslateRule() {
        return iTypeCustomTranslateRule;
    }

    /**
     * Returns null until setOptionList is called.
     */
    public List<Object> getOptionList() {
        return optionList;
    }

    /**
     * The list is kept as passed, not copied, so later changes the caller makes to it show through
     * getOptionList.
     */
    public void setOptionList(List<Object> optionList) {
        this.optionList = optionList;
    }
}
