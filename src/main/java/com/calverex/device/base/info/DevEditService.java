/*
 * Opens the dev_base_info route, which the module router maps to DevEditActivity, to edit either a
 * single device by its id or a group by its id. The panel name and an is-group flag travel as
 * bundle extras.
 */
package com.calverex.device.base.info;

import android.content.Context;
import android.os.Bundle;

import com.calverex.device.base.info.api.AbsDevEditService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.Router;

@ThingService
public class DevEditService extends AbsDevEditService {
    @Override
    public void updateDeviceName(Context context, String devId, String panelName) {
        Bundle bundle = new Bundle();
        // The device path sets extra_is_group to false and sends no group id.
        bundle.putString("intent_devid", devId);
        bundle.putBoolean("extra_is_group", false);
        bundle.putString("extra_panel_name", panelName);
        Router.open(Router.build(context,"dev_base_info").withExtras(bundle));
    }

    @Override
    public void updateRoom(Context context, Long groupId, String panelName) {
        Bundle bundle = new Bundle();
        // groupId is unboxed to a long here, so a null Long throws a NullPointerException before
        // the page opens.
        bundle.putLong("extra_panel_group_id", groupId);
        bundle.putBoolean("extra_is_group", true);
        bundle.putString("extra_panel_name", panelName);
        Router.open(Router.build(context,"dev_base_info").withExtras(bundle));
    }
}
