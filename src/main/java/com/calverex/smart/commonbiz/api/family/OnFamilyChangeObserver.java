package com.calverex.smart.commonbiz.api.family;

/**
 * Told when the current family changes to another one.
 */
public interface OnFamilyChangeObserver {
    void onFamilyShift(long familyId, String familyName);
}
