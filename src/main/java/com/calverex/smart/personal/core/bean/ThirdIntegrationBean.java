package com.calverex.smart.personal.core.bean;

/** A third-party service the personal centre offers: its name key and whether it is shown ("1"). */
public class ThirdIntegrationBean {
    private String nameKey;
    private String iconShow;

    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public String getIconShow() {
        return iconShow;
    }

    public void setIconShow(String iconShow) {
        this.iconShow = iconShow;
    }
}
