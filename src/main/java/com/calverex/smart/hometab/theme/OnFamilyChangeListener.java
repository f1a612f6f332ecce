package com.calverex.smart.hometab.theme;

/**
 * Told when the current family changes, with the new family's home type.
 */
public interface OnFamilyChangeListener {
    void onFamilyShift(long familyId, int homeType);
}
