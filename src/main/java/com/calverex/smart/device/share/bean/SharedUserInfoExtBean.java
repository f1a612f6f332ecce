package com.calverex.smart.device.share.bean;

import java.io.Serializable;

/**
 * One account a device is shared with, as the share pages list it: the account, the name the owner
 * gave it, its avatar and how long the share lasts (shareMode 0 is permanent, otherwise it ends at
 * endTime, in milliseconds).
 */
public class SharedUserInfoExtBean implements Serializable {
    private long id;
    private String uid;
    private String memberName = "";
    private String username = "";
    private String headPic;
    private Integer shareMode = 0;
    private Long endTime = 0L;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getMemberName() { return memberName; }
    /** The name shown for the account: the one the owner gave it (contacts take the same). */
    public String getName() { return memberName; }
    public void setMemberName(String memberName) { this.memberName = memberName == null ? "" : memberName; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username == null ? "" : username; }
    public String getHeadPic() { return headPic; }
    public void setHeadPic(String headPic) { this.headPic = headPic; }
    public Integer getShareMode() { return shareMode; }
    public void setShareMode(Integer shareMode) { this.shareMode = shareMode; }
    public Long getEndTime() { return endTime; }
    public void setEndTime(Long endTime) { this.endTime = endTime; }
}
