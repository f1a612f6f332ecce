// Stand-in for the IoT platform SDK bean PushStatusBean: whether push is on ("1") for the user.
package com.calverex.smart.sdk.bean.push;

public class PushStatusBean implements java.io.Serializable {
    public String isPushEnable = "1";

    public String getIsPushEnable() { return isPushEnable; }
    public void setIsPushEnable(String v) { isPushEnable = v; }
}
