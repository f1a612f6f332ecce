/*
 * Exposes Matter device sharing as a service: starting a share opens MatterDeviceShareActivity
 * with the device id in the "devId" extra, the warning is shown through MatterWarnLauncher, and
 * cancelling or toggling sharing both delegate to MatterAclHelper's access-control-list updates.
 */
package com.calverex.smart.device.sharedevice.matter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.device.sharedevice.matter.activity.MatterDeviceShareActivity;
import com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService;
import com.calverex.smart.sharedevice.api.matter.ITripartiteMatterWarnCallback;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.MatterAclHelper;
import unnamed.MatterWarnLauncher;

@ThingService
public class MatterDeviceShareService extends AbsMatterDeviceShareService {
    @Override
    public void startMatterShare(Context context, String devId) {
        Intent intent = new Intent(context, MatterDeviceShareActivity.class);
        intent.putExtra("devId", devId);
        // With a null Context the Intent is still built but nothing is launched.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void showMatterWarning(Activity activity, ITripartiteMatterWarnCallback iTripartiteMatterWarnCallback) {
        new MatterWarnLauncher(activity, iTripartiteMatterWarnCallback).show();
    }

    @Override
    public void cancelMatterShare(String devId) {
        // Cancelling passes only the device id; updateMatterShareState instead writes the ACL with
        // explicit enable and tip flags.
        MatterAclHelper.updateAccessControlList(devId);
    }

    @Override
    public void updateMatterShareState(String devId, boolean shareEnabled, boolean showTip) {
        MatterAclHelper.writeAcl(devId, shareEnabled, showTip);
    }
}
