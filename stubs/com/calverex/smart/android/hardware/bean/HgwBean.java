// Stand-in for the IoT platform SDK bean HgwBean: a device or gateway found on the LAN.
package com.calverex.smart.android.hardware.bean;

public class HgwBean implements java.io.Serializable {
    public String gwId;
    public String ip;
    public String version;
    public String productKey;
    public int active;
    public int apConfigType;
    public int ability;

    public String getGwId() { return gwId; }
    public void setGwId(String v) { gwId = v; }
    public String getIp() { return ip; }
    public void setIp(String v) { ip = v; }
    public String getVersion() { return version; }
    public void setVersion(String v) { version = v; }
    public String getProductKey() { return productKey; }
    public void setProductKey(String v) { productKey = v; }
    public int getActive() { return active; }
    public void setActive(int v) { active = v; }
    public int getApConfigType() { return apConfigType; }
    public void setApConfigType(int v) { apConfigType = v; }
    public int getAbility() { return ability; }
    public void setAbility(int v) { ability = v; }
}
