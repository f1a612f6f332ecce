/*
 * Model contract: request the family list, read the loaded list, and check whether an item is
 * selectable.
 */
package com.calverex.smart.familylist.ui.model;

import com.calverex.smart.familylist.ui.bean.FamilyItem;

import java.util.List;

public interface IHomeFuncModel {
    void requestFamilyList();
    boolean checkSelectable(FamilyItem param);

    List<FamilyItem> getFamilyList();
}
