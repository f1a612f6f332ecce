package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.family.bean.FamilyBean;

/** The no-family page: a family the user belongs to, an invitation to one, or none. */
public interface INoFamilyView {
    void onFamilyExist(FamilyBean familyBean);

    void onLoadFailed(String code, String errorMsg);

    void onFamilyInvitation(FamilyBean familyBean);
}
