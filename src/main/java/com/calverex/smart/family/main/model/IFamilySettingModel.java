/*
 * Declares the family settings operations; getCurrentFamily is the only method that returns a
 * value, so the rest must report their results another way.
 */
package com.calverex.smart.family.main.model;

import androidx.annotation.Nullable;

import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.MemberBean;

public interface IFamilySettingModel {
    void updateFamilyInfo(long familyId, FamilyBean familyBean);
    /**
     * Takes latitude before longitude, the reverse of the order IAddFamilyModel uses.
     */
    void updateFamilyLocation(double lat,double lon);
    void updateFamilyMember(long familyId, MemberBean memberBean);
    /**
     * roleId may be null, while roleType is always supplied as an int.
     */
    void updateFamilyRole(long memberId, int roleType,@Nullable Long roleId);
    void transferOwnership(long familyId, long memberId);
    void checkFamilyName(String familyName);

    void saveFamily(FamilyBean familyBean);
    void removeFamily(long familyId);
    FamilyBean getCurrentFamily();

    /**
     * Unlike removeFamily, takes no family id.
     */
    void quitFamily();
}
