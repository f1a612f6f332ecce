package com.calverex.smart.panelcaller.family.api;

import android.app.Activity;

import unnamed.BaseService;

/**
 * Opens the panel of a device of a given family (home), making that family the current one first
 * (a pinned device shortcut).
 */
public abstract class AbsFamilyPanelCallerService extends BaseService {

    /**
     * Opens the device's panel in its family: familyId / familyName as the cloud gives the
     * device's family now, or, when it gave none (null), homeId, the family the shortcut was
     * pinned in.
     */
    public abstract void goFamilyPanel(Activity activity, String devId, Long familyId, String familyName, String homeId);
}
