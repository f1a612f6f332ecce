/*
 * Declares the operations for loading, adding, editing and removing family members; each returns
 * void, so results must reach callers some other way than a return value.
 */
package com.calverex.smart.family.familymember.model;

import com.calverex.smart.family.bean.MemberBean;

public interface IFamilyMemberModel {
    void loadMemberInfo(long uid);

    void loadMemberList(long familyId);

    void updateMember(MemberBean memberBean);

    void updateMemberPermission(long uid, long permission);

    void addMember(MemberBean memberBean);

    void removeMember(long deviceId);
}
