// Stand-in for the IoT platform SDK bean ThingFrame: one LAN frame.
package com.calverex.smart.android.hardware.bean;

public class ThingFrame implements java.io.Serializable {
    public int type;
    public byte[] data;

    public int getType() { return type; }
    public void setType(int v) { type = v; }
    public byte[] getData() { return data; }
    public void setData(byte[] v) { data = v; }
}
