package com.calverex.smart.rntab.bean;

/** A React Native home tab as the app's tab settings give it: the panel product, its UI and version, the tab's name code. */
public class ThingRnTabItemInfo {
    private String productId;
    private String itemNameCode;
    private String uiId;
    private String uiVersion;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setItemNameCode(String itemNameCode) {
        this.itemNameCode = itemNameCode;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public void setUiVersion(String uiVersion) {
        this.uiVersion = uiVersion;
    }
}
