/*
 * Exposes the device side through getters (device list, data caches, MQTT channel and server
 * state, batch execution) and newDeviceInstance, which builds a handle for one device id.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.interior.device.IThingDeviceDataCacheManager;
import com.calverex.smart.interior.mqtt.IThingMqttServer;
import com.calverex.smart.sdk.api.IBatchExecutionManager;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingDeviceListManager;

/**
 * Plugin that owns the devices: the device list, per-device handles and the device MQTT channel.
 */
public interface IThingDevicePlugin {

    IThingDeviceListManager getThingSmartDeviceInstance();

    /**
     * Both this and getThingDeviceDataInstance return the cache type that looks devices and
     * products up by id.
     */
    IThingDeviceDataCacheManager getDevListCacheManager();

    IThingDeviceDataCacheManager getThingDeviceDataInstance();

    IThingDevice newDeviceInstance(String devId);

    IThingMqttChannel getMqttChannelInstance();

    IBatchExecutionManager getBatchExecutionManager();

    IThingMqttServer getServerInstance();
}
