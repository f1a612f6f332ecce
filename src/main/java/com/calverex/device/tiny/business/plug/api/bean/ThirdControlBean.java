package com.calverex.device.tiny.business.plug.api.bean;

/** One third-party control (a voice assistant or platform) that can control a device. */
public class ThirdControlBean {
    public int id;
    /** The bit of the device's attribute that says the device supports this control. */
    public int attributeSign;
    public String attributeKey;
    public String url;
    public String widgetUrl;
}
