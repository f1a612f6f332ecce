// Stand-in for the IoT platform SDK bean CloudStatusBean: a camera's cloud storage state.
package com.calverex.smart.android.camera.sdk.bean;

public class CloudStatusBean implements java.io.Serializable {
    public int status;
    public String key;

    public int getStatus() { return status; }
    public void setStatus(int v) { status = v; }
    public String getKey() { return key; }
    public void setKey(String v) { key = v; }
}
