package com.calverex.smart.commonbiz.api.family;

/**
 * A family change observer also told when the current family is renamed or removed.
 */
public interface OnFamilyChangeExObserver2 extends OnFamilyChangeObserver {
    void onCurrentFamilyNameChanged(String familyName);

    void onCurrentFamilyRemoved(long familyId, String familyName, boolean byCurrentUser);
}
