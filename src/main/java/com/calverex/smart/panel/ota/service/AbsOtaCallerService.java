package com.calverex.smart.panel.ota.service;

import android.content.Context;

import unnamed.BaseService;

/**
 * Opens the firmware update pages: a device's page (gotoOtaPage), and the list of the devices that
 * have firmware to install (N1), where L1 tells whether that list is there.
 */
public abstract class AbsOtaCallerService extends BaseService {
    public abstract void gotoOtaPage(Context context, String devId, boolean isNight);

    public abstract boolean L1();

    public abstract void N1(Context context);
}
