/*
 * Implements NetDiagnosisService with launches of the diagnosis screens, a per-device support
 * check and a confirm dialog. Both launch methods start an activity and add FLAG_ACTIVITY_NEW_TASK
 * when the context is not an Activity. The support check reads a cached DeviceBean from the device
 * plugin. The dialog's confirm button reuses gotoNetDiagnosis with the same context.
 */
package com.calverex.smart.netdiagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.calverex.netdiagnosis.panel.activity.NetworkCheckActivity;
import com.calverex.netdiagnosis.ui.NetDiagnosisActivity;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.netdiagnosis.api.NetDiagnosisService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import unnamed.ModuleHelper;

@ThingService
@Keep
public class NetDiagnosisServiceImpl extends NetDiagnosisService {
    
    @Override
    public void gotoNetDiagnosis(@NonNull Context context) {
        // ModuleHelper.init runs here before launching, which gotoPanelNetDiagnosis does not do.
        ModuleHelper.init();
        Intent intent = new Intent(context, NetDiagnosisActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void gotoPanelNetDiagnosis(@NonNull Context context, String devId) {
        Intent intent = new Intent(context, NetworkCheckActivity.class);
        // The device id travels as the "devId" extra, possibly null since it is not checked.
        intent.putExtra("devId", devId);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isSupportDeviceNetworkCheck(String devId) {

        // A null or empty id returns false before any plugin lookup.
        if (TextUtils.isEmpty(devId)) {
            return false;
        }

        // With no device plugin available, every id returns false.
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin == null) {
            return false;
        }
        // The device comes from the cached device list; an id missing from the cache gives null
        // and returns false.
        DeviceBean deviceBean = devicePlugin.getDevListCacheManager().getDev(devId);
        // Own devices whose base attribute has the network check bit set
        if (deviceBean != null && !deviceBean.isShare && ((deviceBean.getBaseAttribute() & 0x400L) != 0)) {
            // Example: a base attribute of 0x401 masked with 0x400 gives 0x400, so an unshared
            // device returns true; 0x3FF gives 0 and falls through to false, as does any shared
            // device.
            return true;
        }
        return false;
    }

    @Override
    public void showNetDiagnosisDialog(@NonNull Context context) {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, "", context.getString(R.string.net_diagnosis_dialog_message), context.getString(R.string.net_diagnosis_dialog_confirm), context.getString(R.string.net_diagnosis_dialog_cancel), false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object o) {
                return true;
            }

            @Override
            public boolean onConfirm(Object o) {
                // Confirming launches the diagnosis screen with the dialog's own context; both
                // handlers return true.
                gotoNetDiagnosis(context);
                return true;
            }
        });
    }
}
