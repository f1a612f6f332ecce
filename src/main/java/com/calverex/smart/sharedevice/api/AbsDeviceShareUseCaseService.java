/*
 * Service contract that hands out the device-share use case.
 */
package com.calverex.smart.sharedevice.api;

import unnamed.BaseService;

public abstract class AbsDeviceShareUseCaseService extends BaseService {

    public abstract IDeviceShareUseCase getUseCase();

}
