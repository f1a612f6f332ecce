package com.calverex.smart.familylist.ui.view;

import com.calverex.smart.familylist.ui.bean.FamilyItem;

import java.util.List;

/**
 * The family list popup: shown once the list is ready, then filled; or a message instead.
 */
public interface IHomeFuncView {
    void showFamilyList();

    void showMessage(String title, String message);

    void updateFamilyList(List<FamilyItem> familyList);
}
