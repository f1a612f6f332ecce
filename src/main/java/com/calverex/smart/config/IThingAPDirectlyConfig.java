package com.calverex.smart.config;

import android.content.Context;

import com.calverex.smart.interior.hardware.IDeviceHardwareResultListener;

/**
 * Pairing of a device that takes its settings directly over the LAN in AP mode: started with the
 * device's schema (holding its localKey), ended by a result or by stopping.
 */
public interface IThingAPDirectlyConfig {

    void startConfig(Context context, String schemaInfo, IDeviceHardwareResultListener resultListener);

    void stopConfig();
}
