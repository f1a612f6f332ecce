/*
 * Marked with @ThingService, this share business answers getThirdSharePlugin with whatever
 * IThirdSharePlugin its private sharePlugin field holds at the time of the call.
 */
package com.calverex.smart.sharedevice.biz;

import com.calverex.smart.sharedevice.api.AbsDeviceShareBusiness;
import com.calverex.smart.sharedevice.api.share.IThirdSharePlugin;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService
public class DeviceShareBusinessImpl extends AbsDeviceShareBusiness {

    private IThirdSharePlugin sharePlugin;

    @Override
    public IThirdSharePlugin getThirdSharePlugin() {
        return sharePlugin;
    }
}
