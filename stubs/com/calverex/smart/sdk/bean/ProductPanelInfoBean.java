// Stand-in for the IoT platform SDK bean ProductPanelInfoBean: how a product's panel is drawn.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.bean.UiInfo;

public class ProductPanelInfoBean implements java.io.Serializable {
    public String productId;
    public String productVer;
    public UiInfo uiInfo;
    public long i18nTime;

    public String getProductId() { return productId; }
    public void setProductId(String v) { productId = v; }
    public String getProductVer() { return productVer; }
    public void setProductVer(String v) { productVer = v; }
    public UiInfo getUiInfo() { return uiInfo; }
    public void setUiInfo(UiInfo v) { uiInfo = v; }
    public long getI18nTime() { return i18nTime; }
    public void setI18nTime(long v) { i18nTime = v; }
}
