package com.calverex.device.tiny.business.plug.api.bean;

/** One third-party control (a voice assistant or platform) that can control a device. */
public class ThirdControlBean {
    public int id;
    /** The bit of the device's attribute that says the device supports this control. */
    public int attributeSign;
    public String attributeKey;
    public String url;
    public String widgetUrl;
    /** The camera settings page's own fields: the control's icon, its note and its group. */
    public String icon;
    public String remark;
    public String group;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public void setAttributeSign(int attributeSign) { this.attributeSign = attributeSign; }
    public String getAttributeKey() { return attributeKey; }
    public void setAttributeKey(String attributeKey) { this.attributeKey = attributeKey; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getWidgetUrl() { return widgetUrl; }
    public void setWidgetUrl(String widgetUrl) { this.widgetUrl = widgetUrl; }
    public void setIcon(String icon) { this.icon = icon; }
    public void setRemark(String remark) { this.remark = remark; }
    public void setGroup(String group) { this.group = group; }
}
