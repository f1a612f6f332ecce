package com.calverex.stencil.bean;

/**
 * One entry of a settings menu: its title, a tag naming the entry (an entry without a tag is not
 * shown) and, for a choice among modes, the mode it stands for. A list row's content is its data;
 * a title size of 0 leaves the row's own size, and the content descriptions are the accessibility
 * texts of the row, its subtitle and its switch.
 */
public class MenuBean {
    private String title;
    private String tag;
    private int switchMode;
    private IMenuBean data;
    private float titleSize;
    private String itemContentDesc;
    private String subTitleContentDesc;
    private String switchBtnContentDesc;
    private CharSequence subTitle;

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

    /** Where a tap on the row goes: its content's target, null without content. */
    public String getUri() {
        return data == null ? null : data.getTarget();
    }

    public IMenuBean getData() {
        return data;
    }

    public void setData(IMenuBean data) {
        this.data = data;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
    }

    public String getItemContentDesc() {
        return itemContentDesc;
    }

    public void setItemContentDesc(String itemContentDesc) {
        this.itemContentDesc = itemContentDesc;
    }

    public String getSubTitleContentDesc() {
        return subTitleContentDesc;
    }

    public void setSubTitleContentDesc(String subTitleContentDesc) {
        this.subTitleContentDesc = subTitleContentDesc;
    }

    public String getSwitchBtnContentDesc() {
        return switchBtnContentDesc;
    }

    public CharSequence getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
    }
}
