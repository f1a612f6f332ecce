// Stand-in for the IoT platform SDK bean MessageHasNew: which kinds of messages have unread ones.
package com.calverex.smart.home.sdk.bean;

public class MessageHasNew implements java.io.Serializable {
    public boolean isAlarm;
    public boolean isFamily;
    public boolean isNotification;

    public boolean isAlarm() { return isAlarm; }
    public boolean getIsAlarm() { return isAlarm; }
    public void setIsAlarm(boolean v) { isAlarm = v; }
    public void setAlarm(boolean v) { isAlarm = v; }
    public boolean isFamily() { return isFamily; }
    public boolean getIsFamily() { return isFamily; }
    public void setIsFamily(boolean v) { isFamily = v; }
    public void setFamily(boolean v) { isFamily = v; }
    public boolean isNotification() { return isNotification; }
    public boolean getIsNotification() { return isNotification; }
    public void setIsNotification(boolean v) { isNotification = v; }
    public void setNotification(boolean v) { isNotification = v; }
}
