/*
 * Holds the text to share and the invitation code side by side. The text is never built from the
 * code here, so each one is set on its own.
 */
package com.calverex.smart.family.bean;

/**
 * The text of an invitation to share with the invitee.
 */
public class InvitationMessageBean {
    private String invitationMsgContent;
    private String invitationCode;

    public String getInvitationMsgContent() {
        return invitationMsgContent;
    }

    public void setInvitationMsgContent(String invitationMsgContent) {
        this.invitationMsgContent = invitationMsgContent;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
