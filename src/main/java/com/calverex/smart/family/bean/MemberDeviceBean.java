package com.calverex.smart.family.bean;

/**
 * A device a family member can use: its name, icon and room, and whether it is the member's own
 * (relation 0) or shared.
 */
public class MemberDeviceBean {
    public String devId;
    public String deviceName;
    public String icon;
    public String room;
    public int relation;
}
