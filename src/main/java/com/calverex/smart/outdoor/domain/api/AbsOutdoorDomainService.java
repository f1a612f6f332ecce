package com.calverex.smart.outdoor.domain.api;

import com.calverex.smart.outdoor.domain.api.usecase.IOutdoorDeviceManagerUseCase;

import unnamed.BaseService;

/** The outdoor (vehicle) device domain: hands out its use cases. */
public abstract class AbsOutdoorDomainService extends BaseService {
    /** The device management use case. */
    public abstract IOutdoorDeviceManagerUseCase K1();
}
