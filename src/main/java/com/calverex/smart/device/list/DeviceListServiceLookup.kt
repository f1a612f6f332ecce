/*
 * A function object that looks up the device list service on each invoke, used as
 * DeviceListPlugin's lazy initializer.
 */
package com.calverex.smart.device.list

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService

internal object DeviceListServiceLookup : () -> AbsDeviceListService? {

    override operator fun invoke(): AbsDeviceListService? {
        return serviceOf<AbsDeviceListService>()
    }
}
