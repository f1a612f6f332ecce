package com.calverex.smart.config.bean;

/** A request for the Wi-Fi networks a device in AP mode sees: how many, for which country. */
public class ApQueryWifiBean {
    private int cnt;
    private String ccode;

    public int getCnt() { return cnt; }
    public void setCnt(int cnt) { this.cnt = cnt; }
    public String getCcode() { return ccode; }
    public void setCcode(String ccode) { this.ccode = ccode; }
}
