// Stand-in for the IoT platform SDK bean SharedUserInfoBean: a user a device is shared with.
package com.calverex.smart.home.sdk.bean;

public class SharedUserInfoBean implements java.io.Serializable {
    public long memberId;
    public String uid;
    public String userName;
    public String remarkName;
    public String iconUrl;
    /** 0 permanent, 1 until endTime (ms). */
    public int shareMode;
    public long endTime;

    public long getMemberId() { return memberId; }
    public void setMemberId(long v) { memberId = v; }
    public String getUid() { return uid; }
    public void setUid(String v) { uid = v; }
    public String getUserName() { return userName; }
    public void setUserName(String v) { userName = v; }
    public String getRemarkName() { return remarkName; }
    public void setRemarkName(String v) { remarkName = v; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String v) { iconUrl = v; }
}
