/*
 * Serves the "open_device_panel" route by opening a cached device's panel on top of the home
 * activity. A missing bundle, an empty device id, an uncached device, an absent or finishing home
 * activity, or a missing panel service each ends the call without any effect.
 */
package com.calverex.smart.panel.custom.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.ActivityStack;
import unnamed.DeviceCacheAccessor;
import unnamed.ServiceManager;
import unnamed.UrlRouter;

@ThingRouter
public class CustomPanelCallerApp extends UrlRouter {

    private void openDevicePanel(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // The device id is read from the "deviceId" bundle key. A null or empty id stops here.
        String devId = bundle.getString("deviceId");
        if (TextUtils.isEmpty(devId)) {
            return;
        }

        DeviceBean device = DeviceCacheAccessor.getInstance().getDeviceCache().getDeviceBean(devId);
        if (device == null) {
            return;
        }

        AbsPanelCallerService service = (AbsPanelCallerService) ServiceManager.getInstance().getService(AbsPanelCallerService.class.getName());

        // The panel opens from FamilyHomeActivity, found by class name in the activity stack,
        // rather than from the route's context. It opens only while that activity is present and
        // not finishing.
        Activity homeActivity = ActivityStack.getActivityByName("com.calverex.smart.hometab.activity.FamilyHomeActivity");
        if (homeActivity != null && !homeActivity.isFinishing()) {
            if (service != null) {
                service.goPanel(homeActivity, device);
            }
        }
    }

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        // Only this one url is handled; any other url passes through the switch with no action.
        switch (url) {
            case "open_device_panel":
                openDevicePanel(bundle);
                break;
        }
    }

}
