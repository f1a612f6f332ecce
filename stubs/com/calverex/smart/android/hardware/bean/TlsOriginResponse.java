// Stand-in for the IoT platform SDK bean TlsOriginResponse: raw bytes read from the TLS channel.
package com.calverex.smart.android.hardware.bean;

public class TlsOriginResponse implements java.io.Serializable {
    public int retCode;
    public byte[] data;

    public int getRetCode() { return retCode; }
    public void setRetCode(int v) { retCode = v; }
    public byte[] getData() { return data; }
    public void setData(byte[] v) { data = v; }
}
