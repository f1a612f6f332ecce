/*
 * Receives the result of a device lookup and either opens that device's panel or tells the user
 * the device was not found. RNLinkRouterApp.routeDevicePanel creates it with the launching
 * context, the panel caller service and the route bundle. findDeviceInHome or
 * FamilyShiftDevicePoller then delivers either a DeviceBean (possibly null) or an error message to
 * it.
 */
package com.calverex.smart.panelcaller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.PanelLogger;
import unnamed.ServiceLocator;
import unnamed.ThreadPools;

class DevicePanelCallback extends RNLinkRouterApp.BaseVoidCallback<DeviceBean> {
    final RNLinkRouterApp app;
    final Context context;
    final AbsPanelCallerService service;
    final Bundle bundle;

    DevicePanelCallback(RNLinkRouterApp app, Context context, AbsPanelCallerService service, Bundle bundle) {
        // BaseVoidCallback is a non-static inner class of RNLinkRouterApp, so its enclosing
        // instance must be bound explicitly.
        app.super();
        this.app = app;
        this.context = context;
        this.service = service;
        this.bundle = bundle;
    }

    @Override
    public void onSuccess(DeviceBean deviceBean) {
        // A null bean means the lookup finished without finding the device id, which is shown to
        // the user as a confirm dialog rather than treated as an error.
        if (deviceBean == null) {
            //找不到设备
            String msg = ServiceLocator.getAppContext().getString(R.string.device_not_found);
            FamilyDialogUtils.showConfirmDialog(context, msg, null, () -> PanelLogger.debug("RNLinkRouterApp", "onConfirmClick"));
        } else {
            // goPanel takes an Activity, so any other kind of context only logs and opens nothing.
            if (context instanceof Activity) {
                service.goPanel((Activity) context, deviceBean, bundle);
            } else {
                PanelLogger.error("RNLinkRouterApp", "context is not activity");
            }
        }
    }

    @Override
    public void onError(String error) {
        PanelLogger.error("RNLinkRouterApp", "checkCurrentHome onError=" + error);
        // FamilyShiftDevicePoller calls onError from a background thread, so the dialog is posted
        // to the main thread.
        ThreadPools.mainThread().execute(() -> {
            FamilyDialogUtils.showConfirmDialog(context, error, null, () -> PanelLogger.debug("RNLinkRouterApp", "onConfirmClick"));
        });
    }
}
