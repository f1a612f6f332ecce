// Stand-in for the IoT platform SDK bean BlueMeshBean: a BLE mesh network.
package com.calverex.smart.sdk.bean;

public class BlueMeshBean implements java.io.Serializable {
    public String meshId;
    public String name;
    public String code;
    public String password;
    public String localKey;
    public long homeId;

    public String getMeshId() { return meshId; }
    public void setMeshId(String v) { meshId = v; }
    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getCode() { return code; }
    public void setCode(String v) { code = v; }
    public String getPassword() { return password; }
    public void setPassword(String v) { password = v; }
    public String getLocalKey() { return localKey; }
    public void setLocalKey(String v) { localKey = v; }
    public long getHomeId() { return homeId; }
    public void setHomeId(long v) { homeId = v; }
}
