// Stand-in for the IoT platform SDK bean QRCodeResult: what a scanned login QR code is for.
package com.calverex.smart.android.user.bean;

public class QRCodeResult implements java.io.Serializable {
    public String appType;
    public String miniURL;
    public String token;

    public String getAppType() { return appType; }
    public void setAppType(String v) { appType = v; }
    public String getMiniURL() { return miniURL; }
    public void setMiniURL(String v) { miniURL = v; }
    public String getToken() { return token; }
    public void setToken(String v) { token = v; }
}
