package com.calverex.smart.device.list.api.bean;

import com.calverex.smart.device.list.api.IRelationManager;
import com.calverex.smart.device.list.api.ui.IDeviceListController;

/**
 * The parts the device list is made of, set up once by the device list initializer
 * (AbsDeviceInitializeService) through its Builder.
 */
public class DeviceListConfig {

    private IRelationManager relationManager;
    private IDeviceListController deviceListController;

    public IRelationManager getRelationManager() {
        return relationManager;
    }

    public IDeviceListController getDeviceListController() {
        return deviceListController;
    }

    /**
     * Sets the parts of one config; getConfig() is that config, so parts set later reach those
     * already holding it.
     */
    public static class Builder {

        private final DeviceListConfig config = new DeviceListConfig();

        public Builder setRelationManager(IRelationManager relationManager) {
            config.relationManager = relationManager;
            return this;
        }

        public Builder setDeviceListController(IDeviceListController deviceListController) {
            config.deviceListController = deviceListController;
            return this;
        }

        public DeviceListConfig getConfig() {
            return config;
        }
    }
}
