package com.calverex.smart.device.list.api.service;

import com.calverex.smart.device.list.api.bean.DeviceListConfig;

import unnamed.BaseService;

/**
 * Sets the device list up: registers its start-up handlers and builds its config.
 */
public abstract class AbsDeviceInitializeService extends BaseService {

    /** May be called more than once; the handlers are registered the first time. */
    public abstract void initialize();

    public abstract DeviceListConfig.Builder getDeviceListConfigBuilder();
}
