// Stand-in for the IoT platform SDK bean ExtendedConfig: how to reach a device in AP mode over TLS.
package com.calverex.smart.home.sdk.bean;

public class ExtendedConfig implements java.io.Serializable {
    public String pin;
    public String uuid;
    public String ip;

    public String getPin() { return pin; }
    public void setPin(String v) { pin = v; }
    public String getUuid() { return uuid; }
    public void setUuid(String v) { uuid = v; }
    public String getIp() { return ip; }
    public void setIp(String v) { ip = v; }
}
