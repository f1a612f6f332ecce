package com.calverex.smart.camera.uiview.adapter.item;

/**
 * A row showing a title and its value; a clickable row takes taps (with an arrow when it opens
 * something), a selectable one lets its value be copied.
 */
public class CheckClickItem extends NormaItem {

    public enum CHECK_STATUS {
        NONE, CHECKED, UNCHECKED
    }

    private final String value;
    private final CHECK_STATUS checkStatus;
    private final boolean clickable;
    private final boolean showArrow;
    private final boolean selectable;

    public CheckClickItem(String id, String title, String value, LOCATE locate, CHECK_STATUS checkStatus,
                          boolean clickable, boolean showArrow, boolean selectable) {
        super(id, title, locate);
        this.value = value;
        this.checkStatus = checkStatus;
        this.clickable = clickable;
        this.showArrow = showArrow;
        this.selectable = selectable;
    }

    public String getValue() {
        return value;
    }

    public CHECK_STATUS getCheckStatus() {
        return checkStatus;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
