package com.calverex.smart.uibizcomponents.bean;

/**
 * The configuration every business component reads (its feature bean): the icon-font style its
 * icons are drawn with. Each component's own bean adds its settings.
 */
public class FeatureBaseBean {
    private String iconfontStyle;

    public String getIconfontStyle() {
        return iconfontStyle;
    }

    public void setIconfontStyle(String iconfontStyle) {
        this.iconfontStyle = iconfontStyle;
    }
}
