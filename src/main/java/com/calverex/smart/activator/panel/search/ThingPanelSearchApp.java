/*
 * Routes a router request to one of three screens, chosen by the action string, for the gateway id
 * taken from the bundle. The gateway's device record is looked up before the switch. The two
 * sub-device actions go ahead only when a record exists, and a shared gateway passes only when the
 * "is_shared_gateway_subdevice_addable" switch is on, defaulting to a boolean resource. Otherwise
 * they show a short toast or do nothing. The lightning action opens its screen with no such
 * checks, and unknown actions return silently.
 */
package com.calverex.smart.activator.panel.search;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit;
import com.calverex.smart.activator.panel.search.lightning.activity.DeviceLightningConfigActivity;
import com.calverex.smart.activator.panel.search.sub.help.SubDeviceConfigHelpListActivity;
import com.calverex.smart.activator.panel.search.sub.search.SubDeviceConfigSearchActivity;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.FeatureSwitch;
import unnamed.ActivatorLogger;
import unnamed.ToastUtils2;
import unnamed.UrlRouter;

@ThingRouter
public class ThingPanelSearchApp extends UrlRouter {
    @Override
    public void route(Context context, String str, Bundle bundle, int i) {
        // A null context returns before the bundle is read, so nothing is looked up or launched.
        if (context == null) {
            return;
        }
        String gwId = bundle.getString("gwId");
        // The record is fetched for every action, including the lightning one that never uses it.
        DeviceBean deviceBean = ThingActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDev(gwId);
        boolean defaultAddable = context.getResources().getBoolean(R.bool.a);
        switch (str) {
            case "device_only_search_config_gw_sub":
                boolean addable = FeatureSwitch.getBoolean("is_shared_gateway_subdevice_addable", defaultAddable);
                // bundle.get returns Object, so the value may be a String or a number; going
                // through toString and parsing accepts both, e.g. "60" or 60L both give 60.
                Object timeoutValue = bundle.get("timeout");
                Object reScanValue = bundle.get("reScan");
                // A missing "timeout" falls back to 120, and a missing "reScan" falls back to
                // true.
                long timeout = timeoutValue != null ? Long.parseLong(timeoutValue.toString()) : 120L;
                boolean reScan = reScanValue != null ? Boolean.parseBoolean(reScanValue.toString()) : true;
                ActivatorLogger.log("reScan = " + reScan + " timeout = " + timeout, "ThingPanelSearchApp");
                // With no device record for the gateway id, no screen opens and no message is
                // shown.
                if (deviceBean != null) {
                    // Shared gateways only allow adding sub-devices when the switch is enabled
                    if (!deviceBean.isShare || addable) {
                        SubDeviceConfigSearchActivity.Launcher.start(context, gwId, reScan, timeout);
                        return;
                    } else {
                        ToastUtils2.showShort(ThingSdk.getApplication(), context.getResources().getString(R.string.l));
                        return;
                    }
                }
                return;
            case "device_gw_sub_device_help_list":
            // Both keys share the help-list branch, with the same shared-gateway rule as the
            // search branch.
            case "presentGatewayCategroy":
                boolean helpAddable = FeatureSwitch.getBoolean("is_shared_gateway_subdevice_addable", defaultAddable);
                if (deviceBean != null) {
                    if (!deviceBean.isShare || helpAddable) {
                        SubDeviceConfigHelpListActivity.Companion.start(context, gwId);
                        return;
                    } else {
                        ToastUtils2.showShort(ThingSdk.getApplication(), context.getResources().getString(R.string.l));
                        return;
                    }
                }
                return;
            // The gateway id is passed as is, even if null or unknown;
            // DeviceLightningConfigActivity then skips scanning but still runs its ripple.
            case "config_lightning_search_config":
                DeviceLightningConfigActivity.openLightningConfig(context, gwId);
                return;
            default:
                return;
        }
    }
}
