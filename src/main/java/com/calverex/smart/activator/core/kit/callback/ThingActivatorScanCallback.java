package com.calverex.smart.activator.core.kit.callback;

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;

/**
 * A device scan's events, by the kit's short names: a the scan finished, b a found device was
 * updated, c a found device was lost, d a device was found, e a scan type failed.
 */
public interface ThingActivatorScanCallback {
    void a();

    void b(ThingActivatorScanDeviceBean deviceBean);

    void c(ThingActivatorScanDeviceBean deviceBean);

    void d(ThingActivatorScanDeviceBean deviceBean);

    void e(ThingActivatorScanFailureBean failureBean);
}
