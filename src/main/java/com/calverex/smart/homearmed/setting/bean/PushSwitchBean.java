/*
 * A plain holder for one push switch's fields, read and written through getters and setters with
 * no checks; name starts null and the ints start at 0.
 */
package com.calverex.smart.homearmed.setting.bean;

import java.util.ArrayList;
import java.util.List;

/** One switch of a push configuration: a message type that is on (value 1) or off, with its do-not-disturb periods. */
public class PushSwitchBean {

    private String name;
    private int sortOrder;
    private int type;
    private int value;
    /**
     * Starts empty, so a bean whose list was never set reads as having no periods; setDisturbList
     * stores the given list as it is, null included.
     */
    private List<DisturbBean> disturbList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<DisturbBean> getDisturbList() {
        return disturbList;
    }

    public void setDisturbList(List<DisturbBean> disturbList) {
        this.disturbList = disturbList;
    }
}
