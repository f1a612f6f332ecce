/*
 * Opens the accessory management screen for one device, passing its id under "intent_deviceId". A
 * result is requested only when the caller is an Activity and requestCode is positive. Otherwise
 * the screen just starts, and a context that is not an Activity gets an extra flag first.
 */
package com.calverex.smart.manage_accessories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.manage_accessories_api.IPluginManageAccessoriesService;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService
public class PluginManageAccessoriesService extends IPluginManageAccessoriesService {
    @Override
    public void openManageAccessories(Context context, String deviceId, int requestCode) {
        Intent intent = new Intent(context, ManageAccessoriesActivity.class);
        intent.putExtra("intent_deviceId", deviceId);
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.setFlags(268435456);
        }
        if (isActivity && requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

}
