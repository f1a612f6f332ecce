// Stand-in for the IoT platform SDK bean Domain: the API hosts of the user's region.
package com.calverex.smart.android.user.bean;

public class Domain implements java.io.Serializable {
    public String mobileApiUrl;
    public String regionCode;
    public String mobileMqttUrl;
    public String mobileMqttsUrl;
    public String aispeechHttpsUrl;
    public String gwApiUrl;
    public String gwMqttUrl;

    public String getMobileApiUrl() { return mobileApiUrl; }
    public void setMobileApiUrl(String v) { mobileApiUrl = v; }
    public String getRegionCode() { return regionCode; }
    public void setRegionCode(String v) { regionCode = v; }
    public String getMobileMqttUrl() { return mobileMqttUrl; }
    public void setMobileMqttUrl(String v) { mobileMqttUrl = v; }
    public String getMobileMqttsUrl() { return mobileMqttsUrl; }
    public void setMobileMqttsUrl(String v) { mobileMqttsUrl = v; }
    public String getAispeechHttpsUrl() { return aispeechHttpsUrl; }
    public void setAispeechHttpsUrl(String v) { aispeechHttpsUrl = v; }
    public String getGwApiUrl() { return gwApiUrl; }
    public void setGwApiUrl(String v) { gwApiUrl = v; }
    public String getGwMqttUrl() { return gwMqttUrl; }
    public void setGwMqttUrl(String v) { gwMqttUrl = v; }
}
