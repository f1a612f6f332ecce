/*
 * Callbacks a screen implements to receive the outcome of adding a member, including upload
 * progress and avatar updates, on top of the role-setting callbacks it inherits.
 */
package com.calverex.smart.family.familymember.view;

import com.calverex.smart.family.bean.MemberBean;

public interface IAddMemberView extends IRightSettingView {
    void showMemberAdded(MemberBean memberBean);

    void showErrorMessage(String errorMessage);

    void showUploadProgress(float progress);

    void showAvatarUrl(String url);

    void showAccountInfo(String account, String countryCode);

    void showInviteResult(String accountName,String accountType, boolean isSuccess);
}
