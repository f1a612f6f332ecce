/*
 * Looks up the device data service on every call and returns its data API, throwing when none is
 * registered.
 */
package com.calverex.smart.home.adv.card

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService

internal val SmallDeviceCardStyleDataApiProvider: () -> IDeviceDataApi = {
    serviceOf<AbsDeviceDataService>()!!.getDeviceDataApi()
}
