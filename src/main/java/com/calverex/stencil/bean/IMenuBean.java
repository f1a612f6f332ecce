package com.calverex.stencil.bean;

/**
 * The content of a menu entry (MenuBean.getData): title, subtitle and whether a tap opens more
 * ("1"); as an entry of a settings list also its tag, its switch (1 on, 2 off; plus 16 when it
 * can't be changed; 0 none), where a tap goes and its accessibility texts.
 */
public class IMenuBean {
    private String title;
    private String subTitle;
    private String click;
    private String tag;
    private int switchMode;
    private String target;
    private String titleDesc;
    private String itemContentDesc;
    private String subTitleContentDesc;
    private String switchBtnContentDesc;
    private int titleSize;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isClick() {
        return "1".equals(click);
    }

    public void setClick(String click) {
        this.click = click;
    }

    /** The raw click flag ("1": the item opens its target). */
    public String getClick() {
        return click;
    }

    /** The description read out for the item's switch. */
    public String getSwitchBtnContentDesc() {
        return switchBtnContentDesc;
    }

    public void setSwitchBtnContentDesc(String switchBtnContentDesc) {
        this.switchBtnContentDesc = switchBtnContentDesc;
    }

    /** The row's text size (or height) in dp; 0 leaves the row's own. */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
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

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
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
}
