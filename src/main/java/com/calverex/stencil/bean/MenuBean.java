package com.calverex.stencil.bean;

/**
 * One entry of a settings menu: its title, a tag naming the entry (an entry without a tag is not
 * shown) and, for a choice among modes, the mode it stands for.
 */
public class MenuBean {
    private String title;
    private String tag;
    private int switchMode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(int switchMode) {
        this.switchMode = switchMode;
    }
}
