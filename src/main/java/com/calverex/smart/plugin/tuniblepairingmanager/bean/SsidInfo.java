package com.calverex.smart.plugin.tuniblepairingmanager.bean;

/** A Wi-Fi network to join: its name and password. */
public class SsidInfo {
    public String ssid;
    public String pwd;
}
