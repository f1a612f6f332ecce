/*
 * Marked with @ThingService, this service supplies the device-share use case, and each getUseCase
 * call builds and returns a new DeviceShareUseCaseImpl rather than reusing one.
 */
package com.calverex.smart.sharedevice.biz;

import com.calverex.smart.sharedevice.api.AbsDeviceShareUseCaseService;
import com.calverex.smart.sharedevice.api.IDeviceShareUseCase;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.DeviceShareUseCaseImpl;

@ThingService
public class DeviceShareUseCaseService extends AbsDeviceShareUseCaseService {
    @Override
    public IDeviceShareUseCase getUseCase() {
        return new DeviceShareUseCaseImpl();
    }
}
