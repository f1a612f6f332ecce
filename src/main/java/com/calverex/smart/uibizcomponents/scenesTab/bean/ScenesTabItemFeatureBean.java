package com.calverex.smart.uibizcomponents.scenesTab.bean;

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean;

/** A home scene tab item's settings: whether it takes a background colour (by default it does). */
public class ScenesTabItemFeatureBean extends FeatureBaseBean {
    private boolean showBgColor = true;

    public boolean isShowBgColor() {
        return showBgColor;
    }

    public void setShowBgColor(boolean showBgColor) {
        this.showBgColor = showBgColor;
    }
}
