/*
 * Carries one function of a home device card as a mutable holder of plain fields, each read and
 * written through its own getter and setter with no checks or conversion. Until they are set, the
 * colour fields read 0, the strings read null and isBoolDp reads false.
 */
package com.calverex.smart.uibizcomponents.homedevicefunction.bean;

/** One function (data point) shown on a home device card: its title, status, icon-font glyph and colours. */
public class HomeDeviceFunctionDataBean {
    private String parentId;
    private String id;
    private String title;
    /**
     * Stored as an int; if it is read as an Android colour, the default 0 is fully transparent.
     */
    private int titleColor;
    private String status;
    private int statusColor;
    /**
     * The glyph is held as a String, and iconColor is kept apart from it; nothing here ties the
     * two together.
     */
    private String icon;
    private int iconColor;
    private boolean boolDp;
    private String description;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIconColor() {
        return iconColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public boolean isBoolDp() {
        return boolDp;
    }

    public void setBoolDp(boolean boolDp) {
        this.boolDp = boolDp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
