package com.calverex.smart.activator.core.kit.callback;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;

/**
 * A device scan's events: onScanFinish the scan finished, onDeviceUpdate a found device was
 * updated, onDeviceLost a found device was lost, onDeviceFind a device was found, onScanFailure a scan type failed.
 */
public interface ThingActivatorScanCallback {
    void onScanFinish();

    void onDeviceUpdate(ThingActivatorScanDeviceBean deviceBean);

    void onDeviceLost(ThingActivatorScanDeviceBean deviceBean);

    void onDeviceFind(ThingActivatorScanDeviceBean deviceBean);

    void onScanFailure(ThingActivatorScanFailureBean failureBean);
}
