// Stand-in for the IoT platform SDK bean TlsChannelResponse: the answer to a request over the TLS channel.
package com.calverex.smart.android.hardware.bean;

public class TlsChannelResponse implements java.io.Serializable {
    public int retCode;
    public String jsonData;
    public byte[] data;

    public int getRetCode() { return retCode; }
    public void setRetCode(int v) { retCode = v; }
    public String getJsonData() { return jsonData; }
    public void setJsonData(String v) { jsonData = v; }
    public byte[] getData() { return data; }
    public void setData(byte[] v) { data = v; }
}
