package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/** One link mode of a device category: its type (ConnectionMode), and the guide's title and description for it. */
public class CategoryLinkModeBean implements Serializable {
    private int linkMode;
    private String title;
    private String desText;

    public int getLinkMode() {
        return linkMode;
    }

    public void setLinkMode(int linkMode) {
        this.linkMode = linkMode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesText() {
        return desText;
    }

    public void setDesText(String desText) {
        this.desText = desText;
    }
}
