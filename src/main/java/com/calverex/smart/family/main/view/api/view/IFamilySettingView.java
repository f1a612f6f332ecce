/*
 * Declares the callbacks for the family settings page: the result of renaming, removing the family
 * or a member, loading members, picking a city and updating the family. Failures arrive as a code
 * and a message, split by the action that failed.
 */
package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.LocationCityBean;
import com.calverex.smart.family.bean.MemberBean;

import java.util.List;

/**
 * The family settings page: the family's name, rooms, location and members.
 */
public interface IFamilySettingView {
    void onDataStateChanged(int state);

    void showConfirmDialog(String content);

    void refreshFamilyName();

    void updateMemberAdminStatus(MemberBean member);

    void onRemoveFamilyFailed(String errorCode, String errorMsg);

    void onRenameSuccess(String name);

    void reloadMembers();

    void onRemoveMemberClick();

    void onRequestFailed(String errorCode, String errorMsg);

    void onFinishWithResult();

    void onError(String errorCode, String error);

    void onCityInfoSelected(LocationCityBean info);

    void onMembersLoaded(List<MemberBean> members);

    void updateFamily(FamilyBean family);
}
