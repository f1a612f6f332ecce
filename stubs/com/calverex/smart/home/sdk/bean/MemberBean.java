// Stand-in for the IoT platform SDK's MemberBean: a member of a home.
package com.calverex.smart.home.sdk.bean;

public class MemberBean implements java.io.Serializable {
    public long memberId;
    public long homeId;
    public String uid;
    public String nickName;
    public String account;
    public String countryCode;
    public String headPic;
    public int role;
    public boolean admin;
    public int memberStatus;

    public long getMemberId() { return memberId; }
    public long getHomeId() { return homeId; }
    public String getUid() { return uid; }
    public String getNickName() { return nickName; }
    public String getAccount() { return account; }
    public String getCountryCode() { return countryCode; }
    public String getHeadPic() { return headPic; }
    public int getRole() { return role; }
    public boolean isAdmin() { return admin; }
    public int getMemberStatus() { return memberStatus; }
}
