package com.calverex.smart.commonbiz.api.family;

/**
 * Told whether the user has no family, so a tool bar can show or hide its family entry.
 */
public interface OnFamilyUpdateToolBarObserver {
    void onUpdateToolBar(boolean noHome);
}
