/*
 * Callbacks a family-member screen implements to display the member list, invitations,
 * permissions, member devices and the result of each member action. Because it extends
 * IRightSettingView, every implementer must also handle showing, dismissing and refreshing role
 * settings. Most of the action-result callbacks receive an account name together with an account
 * type string rather than a member object.
 */
package com.calverex.smart.family.familymember.view;

import com.calverex.smart.family.bean.FamilyPermissionBean;
import com.calverex.smart.family.bean.InvitationMessageBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.bean.MemberDeviceBean;

import java.util.HashMap;
import java.util.List;

public interface IFamilyMemberView extends IRightSettingView {

    void showMemberCount(int count);

    void showMemberList(List<MemberBean> list);

    void showInvitation(InvitationMessageBean messageBean);

    void showPermission(FamilyPermissionBean permissionBean);

    /**
     * The parameter is a boxed Boolean, so unboxing it without a null check throws if null is
     * passed.
     */
    void showSwitchState(Boolean isAgree);

    void showError(String errorMsg);

    void showEmptyMembers();

    void hideLoading();

    void dismissDialog();

    void showMemberNameUpdated(String accountName,String accountType);

    /**
     * Devices arrive grouped in a map from a string key to a list, and the declared type is
     * HashMap, so callers cannot pass another Map implementation.
     */
    void showMemberDevices(HashMap<String, List<MemberDeviceBean>> hashMap);

    void showRoleChangeResult(String accountName,String accountType);

    void showToast(String message);

    void showPermissionUpdated(String accountName, String accountType);

    void showRemoveConfirm(String accountName,String accountType);

    void showMemberRemoved(String accountName,String accountType);

    void showMemberJoined(String accountName,String accountType);

    void showNoPermission();

    void showAvatarChanged(String accountName,String accountType);

    void showMemberRenamed(String memberName,String accountType);

    void showDeviceShared(String accountName,String accountType);
}
