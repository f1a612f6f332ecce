// Stand-in for the IoT platform lighting SDK's bean saying whether a value-added business (by its code) is supported.
package com.calverex.light.android.scene.bean;

public class ThingLightBizSupportBean {
    private String bizCode;
    private boolean support;
    public String getBizCode() { return bizCode; }
    public boolean isSupport() { return support; }
}
