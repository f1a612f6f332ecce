package com.calverex.smart.panel.newota;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.panel.ota.service.AbsOtaCallerService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.OtaPageNavigator;

/**
 * The firmware update caller: a device's update page (the OTA UI kit's, through OtaPageNavigator), and the device upgrade
 * list page.
 */
@ThingService
public class OtaCallerService extends AbsOtaCallerService {
    static final String LIST_PAGE = "com.calverex.smart.ota.ui.kit.view.list.DeviceOtaListActivity";

    @Override
    public void gotoOtaPage(Context context, String devId, boolean isNight) {
        OtaPageNavigator.openOtaPage(context, devId, isNight);
    }

    @Override
    public boolean L1() {
        return isAvailable();
    }

    @Override
    public void N1(Context context) {
        if (context instanceof Activity) {
            openUpgradePage((Activity) context);
        }
    }

    /** Whether the device upgrade list page can be opened: the app always declares it. */
    public boolean isAvailable() {
        return true;
    }

    /** Leaves the update page for the device upgrade list. */
    public void openUpgradePage(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, LIST_PAGE));
        activity.finish();
    }
}
