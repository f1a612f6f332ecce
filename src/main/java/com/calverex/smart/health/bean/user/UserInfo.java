package com.calverex.smart.health.bean.user;

/** One user of a health device (a scale's family member): profile, units and whose account made it. */
public class UserInfo {
    public String id;
    public String devId;
    public String bindUser;
    public String userName;
    public String extInfo;
    public int userType;
    public int type;
    public int sex;
    public double height;
    public double weight;
    public String heightUnit;
    public String weightUnit;
}
