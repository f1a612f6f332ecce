/*
 * Starts the device info screen: openDeviceInfo puts the device id into a Bundle, attaches it to a
 * router request built for the device_info route, and opens that request from the given context.
 */
package com.calverex.smart.device.info;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.device.info.api.AbsDeviceInfoService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.Router;

/** Opens a device's info page (route device_info, DevInfoActivity reads intent_devid). */
@ThingService
public class DeviceInfoService extends AbsDeviceInfoService {
    @Override
    public void openDeviceInfo(Context context, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_devid", devId);
        Router.open(Router.build(context, "device_info").withExtras(bundle));
    }
}
