/*
 * Declares replying to an invitation by numeric id and cancelling one by a string message id.
 */
package com.calverex.smart.family.main.model;

public interface IFamilyInvitationModel {
    void replyInvitation(long invitedId, boolean isAgree);
    void cancelInvitation(String messageId);
}
