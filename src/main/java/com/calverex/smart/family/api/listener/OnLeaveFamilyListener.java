package com.calverex.smart.family.api.listener;

/**
 * Told when the user has left a family.
 */
public interface OnLeaveFamilyListener {
    void onLeaveFamily(long familyId);
}
