package com.calverex.smart.config.bean;

/**
 * What the phone hands a device in AP mode: the Wi-Fi to join, the pairing token, the country code
 * and, for a device with a security level, its registration data ("reg").
 */
public class APConfigBeanUDP {
    private String ssid;
    private String passwd;
    private String token;
    private String ccode;
    private Object reg;

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getPasswd() { return passwd; }
    public void setPasswd(String passwd) { this.passwd = passwd; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getCcode() { return ccode; }
    public void setCcode(String ccode) { this.ccode = ccode; }
    public Object getReg() { return reg; }
    public void setReg(Object reg) { this.reg = reg; }
}
