package com.calverex.smart.message.base.bean;

/** One choice of the do-not-disturb page's pause list: its text and whether it is chosen (2). */
public class TemperatureBean {
    private final String name;
    private int selected;

    public TemperatureBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected == 2;
    }
}
