package com.calverex.stencil.bean;

/**
 * The content of a menu entry (MenuBean.getData): title, subtitle and whether a tap opens more
 * ("1").
 */
public class IMenuBean {
    private String title;
    private String subTitle;
    private String click;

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
}
