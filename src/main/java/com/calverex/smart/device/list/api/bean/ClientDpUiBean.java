/*
 * Holds one data point's display and switch state for a device card in a mutable bean filled
 * through its setters. The two colour getters read the online flag at call time, so calling
 * setOnline changes both colours the next time they are asked for.
 */
package com.calverex.smart.device.list.api.bean;

/**
 * One data point shown (and switched) on a device card.
 */
public class ClientDpUiBean {

    private String id;
    private String parentId;
    private int index;
    private String title;
    private String status;
    private String displayStatus;
    private boolean online;
    private int switchStatus;
    private boolean boolDp;
    private String iconFontContent;
    private String iconColor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public boolean isBoolDp() {
        return boolDp;
    }

    public void setBoolDp(boolean boolDp) {
        this.boolDp = boolDp;
    }

    public String getIconFontContent() {
        return iconFontContent;
    }

    public void setIconFontContent(String iconFontContent) {
        this.iconFontContent = iconFontContent;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    /** The data point's name colour on a device card: primary text, dimmed while offline. */
    public int getNameColor(android.content.Context context) {
        // The colour set is fetched from the theme on each call rather than kept in the bean, so
        // the result follows whatever set the theme returns at that moment.
        unnamed.ColorSet colors = com.calverex.smart.theme.ThingTheme.INSTANCE.B3();
        // When offline, this picks the same entry as getStatusColor, so an offline point's name
        // and state show in one colour.
        return online ? colors.getN1() : colors.getN4();
    }

    /** The data point's state colour on a device card: secondary text, dimmed while offline. */
    public int getStatusColor(android.content.Context context) {
        unnamed.ColorSet colors = com.calverex.smart.theme.ThingTheme.INSTANCE.B3();
        // Online picks an entry different from getNameColor's, while offline shares getNameColor's
        // entry, so only online points show their state in a colour apart from their name.
        return online ? colors.getN3() : colors.getN4();
    }
}
