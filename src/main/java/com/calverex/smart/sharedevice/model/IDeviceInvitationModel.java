/*
 * Declares invitation handling: accept using a message and a code, with a Boolean result sent to a
 * listener, or cancel using a code.
 */
package com.calverex.smart.sharedevice.model;

import com.calverex.smart.personal.change.service.area.api.ISwitchServiceResultListener;

public interface IDeviceInvitationModel {

    void acceptInvitation(String inviteMessage, String inviteCode, ISwitchServiceResultListener<Boolean> iResultCallback);

    void cancelInvitation(String code);

}
