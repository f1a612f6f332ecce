package com.calverex.smart.config.bean;

import com.calverex.smart.home.sdk.bean.WiFiInfoBean;

import java.util.List;

/** The Wi-Fi networks a device in AP mode reports ("wifi_list_rpt"). */
public class ApResultWifiBean {
    private List<WiFiInfoBean> wifi_list;

    public List<WiFiInfoBean> getWifi_list() { return wifi_list; }
    public void setWifi_list(List<WiFiInfoBean> wifi_list) { this.wifi_list = wifi_list; }
}
