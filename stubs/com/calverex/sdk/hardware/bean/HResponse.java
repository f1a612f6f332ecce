// Stand-in for the IoT platform SDK bean HResponse: a frame a device sent on the LAN.
package com.calverex.sdk.hardware.bean;

public class HResponse implements java.io.Serializable {
    public int code;
    public int type;
    public String version;
    public byte[] dataBinary;

    public int getCode() { return code; }
    public void setCode(int v) { code = v; }
    public int getType() { return type; }
    public void setType(int v) { type = v; }
    public String getVersion() { return version; }
    public void setVersion(String v) { version = v; }
    public byte[] getDataBinary() { return dataBinary; }
    public void setDataBinary(byte[] v) { dataBinary = v; }
}
