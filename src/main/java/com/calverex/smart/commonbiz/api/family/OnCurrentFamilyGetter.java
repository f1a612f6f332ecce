package com.calverex.smart.commonbiz.api.family;

/**
 * Receives the current family's id and name once known.
 */
public interface OnCurrentFamilyGetter {
    void onCurrentFamilyInfoGet(long familyId, String familyName);
}
