// Stand-in for the IoT platform SDK bean BatchQuery: one data point of one device to ask for in a
// batch state query; the answer reaches the device's listeners as a data point report.
package com.calverex.smart.sdk.bean;

public class BatchQuery implements java.io.Serializable {
    public String devId;
    public String dpId;
    public int type;
    public transient Object callback;

    public BatchQuery() {
    }

    public BatchQuery(String devId, String dpId, Object callback) {
        this.devId = devId;
        this.dpId = dpId;
        this.callback = callback;
    }

    public String getDevId() { return devId; }
    public String getDpId() { return dpId; }
    public int getType() { return type; }
    public Object getCallback() { return callback; }
}
