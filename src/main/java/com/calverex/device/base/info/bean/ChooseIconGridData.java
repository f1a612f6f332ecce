package com.calverex.device.base.info.bean;

/** One cell of the icon chooser's grid: a category title (type 1) or an icon URL (type 2). */
public class ChooseIconGridData {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ICON = 2;

    private final int type;
    private final String value;
    private boolean selected;

    public ChooseIconGridData(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
