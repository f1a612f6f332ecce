// Stand-in for the IoT platform SDK bean SearchDeviceBean: a mesh device a scan found.
package com.calverex.smart.android.blemesh.bean;

public class SearchDeviceBean implements java.io.Serializable {
    public String macAdress;
    public String productId;
    public String uuid;
    public int meshType;

    public String getMacAdress() { return macAdress; }
    public void setMacAdress(String v) { macAdress = v; }
    public String getProductId() { return productId; }
    public void setProductId(String v) { productId = v; }
    public String getUuid() { return uuid; }
    public void setUuid(String v) { uuid = v; }
    public int getMeshType() { return meshType; }
    public void setMeshType(int v) { meshType = v; }
}
