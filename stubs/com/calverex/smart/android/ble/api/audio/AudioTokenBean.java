// Stand-in for the IoT platform SDK bean AudioTokenBean: an LE Audio device's authorization token.
package com.calverex.smart.android.ble.api.audio;

public class AudioTokenBean implements java.io.Serializable {
    public String token;
    public String md5Token;

    public String getToken() { return token; }
    public void setToken(String v) { token = v; }
    public String getMd5Token() { return md5Token; }
    public void setMd5Token(String v) { md5Token = v; }
}
