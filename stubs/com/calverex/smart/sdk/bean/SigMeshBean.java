// Stand-in for the IoT platform SDK bean SigMeshBean: a SIG mesh network.
package com.calverex.smart.sdk.bean;

public class SigMeshBean implements java.io.Serializable {
    public String meshId;
    public String name;
    public String netKey;
    public String appKey;

    public String getMeshId() { return meshId; }
    public void setMeshId(String v) { meshId = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getNetKey() { return netKey; }
    public void setNetKey(String v) { netKey = v; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String v) { appKey = v; }
}
