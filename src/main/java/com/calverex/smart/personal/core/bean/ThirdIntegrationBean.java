/*
 * Plain data holder: each getter returns what its setter stored, and no method derives one field
 * from another. The name key and icon-show flag sit beside the camera settings fields, and every
 * field is set independently.
 */
package com.calverex.smart.personal.core.bean;

/** A third-party service the personal centre offers: its name key and whether it is shown ("1"). */
public class ThirdIntegrationBean {
    private String nameKey;
    /**
     * Kept as text rather than a boolean, so callers compare strings, and an unset value reads as
     * null rather than false.
     */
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

    /** The camera settings page's fields of an integration: the device attribute bit it needs, its links and group. */
    private int id;
    private String attributeKey;
    /**
     * An int, so an attribute bit that was never set reads as 0.
     */
    private int attributeSign;
    private String iconV2;
    private String url;
    private String widgetUrl;
    private String remark;
    private String group;
    private boolean isNeedDeal;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getAttributeKey() { return attributeKey; }
    public void setAttributeKey(String attributeKey) { this.attributeKey = attributeKey; }
    public int getAttributeSign() { return attributeSign; }
    public void setAttributeSign(int attributeSign) { this.attributeSign = attributeSign; }
    public String getIconV2() { return iconV2; }
    public void setIconV2(String iconV2) { this.iconV2 = iconV2; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getWidgetUrl() { return widgetUrl; }
    public void setWidgetUrl(String widgetUrl) { this.widgetUrl = widgetUrl; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getGroup() { return group; }
    public void setGroup(String group) { this.group = group; }
    /**
     * Under JavaBean naming this pair forms a boolean property called isNeedDeal, so renaming
     * either method changes that property's name.
     */
    public boolean isIsNeedDeal() { return isNeedDeal; }
    public void setIsNeedDeal(boolean isNeedDeal) { this.isNeedDeal = isNeedDeal; }
}
