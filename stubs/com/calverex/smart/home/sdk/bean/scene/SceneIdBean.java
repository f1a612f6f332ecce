// Stand-in for the IoT platform SDK bean SceneIdBean: a scene run locally by a gateway.
package com.calverex.smart.home.sdk.bean.scene;

public class SceneIdBean implements java.io.Serializable {
    public String gwId;
    public String gid;
    public String sid;

    public String getGwId() { return gwId; }
    public void setGwId(String v) { gwId = v; }
    public String getGid() { return gid; }
    public void setGid(String v) { gid = v; }
    public String getSid() { return sid; }
    public void setSid(String v) { sid = v; }
}
