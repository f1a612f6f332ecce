package com.calverex.smart.commonbiz.api.family;

/**
 * Told when the current family changes to another one.
 */
public interface OnFamilyChangeObserver {
    void onFamilyShift(long familyId, String familyName);

    /** The user's homes changed; currentFamily is the current one (null when none). */
    default void onNotifyAvailableFamiliesChanged(java.util.List<com.calverex.smart.home.sdk.bean.HomeBean> families,
                                                  com.calverex.smart.home.sdk.bean.HomeBean currentFamily) {
    }

    /** The user has no home left. */
    default void onNotifyNoneFamily() {
    }

    /** The user has no home left; whenFamilyRemove tells whether the last one was just removed. */
    default void onNotifyNoneFamily(boolean whenFamilyRemove) {
    }
}
