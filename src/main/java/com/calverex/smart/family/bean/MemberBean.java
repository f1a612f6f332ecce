/*
 * Mutable, serializable, cloneable record for one row of a family's member list. Every getter
 * returns exactly what its setter stored, with nothing derived or checked. The class holds a
 * customRole object and a separate customRoleName string, and nothing here keeps the two in step.
 */
package com.calverex.smart.family.bean;

import java.io.Serializable;

/**
 * A member of a family, or an invitation not yet taken (memberId 0, invitationId set).
 */
public class MemberBean implements Serializable, Cloneable {
    private long homeId;
    private long memberId;
    private String uid;
    private String account;
    private String memberName;
    private String headUrl;
    /**
     * role is an int and admin is a separate boolean. Setting one never changes the other, so a
     * caller that changes a member's standing must set both itself.
     */
    private int role;
    private boolean admin;
    private int memberStatus;
    private long invitationId;
    /**
     * validTime is stored exactly as given, with no unit conversion or expiry check in this class.
     */
    private long validTime;
    private CustomRole customRole;
    private String customRoleName;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public long getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(long invitationId) {
        this.invitationId = invitationId;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public CustomRole getCustomRole() {
        return customRole;
    }

    public void setCustomRole(CustomRole customRole) {
        this.customRole = customRole;
    }

    public String getCustomRoleName() {
        return customRoleName;
    }

    public void setCustomRoleName(String customRoleName) {
        this.customRoleName = customRoleName;
    }

    /**
     * The copy is shallow, so it shares the same CustomRole object with the original. Calling
     * setRoleName on the copy's custom role also renames the original's, while the primitive and
     * String fields stay separate.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
