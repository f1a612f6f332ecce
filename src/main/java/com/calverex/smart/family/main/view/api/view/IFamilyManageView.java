package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.family.bean.FamilyBean;

import java.util.List;

/**
 * The family list page: shows the user's families and opens one.
 */
public interface IFamilyManageView {
    void showFamilyList(List<FamilyBean> list);

    void openFamilySetting(FamilyBean familyBean);

    void openCompleteFamily(FamilyBean familyBean);
}
