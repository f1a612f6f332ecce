// Stand-in for the IoT platform SDK bean MQCompensationBean: a push message made up for over MQTT.
package com.calverex.smart.sdk.bean.push;

public class MQCompensationBean implements java.io.Serializable {
    public String link;
    public String type;
    public long timeStamp;

    public String getLink() { return link; }
    public void setLink(String v) { link = v; }
    public String getType() { return type; }
    public void setType(String v) { type = v; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long v) { timeStamp = v; }
}
