/*
 * Handles the "device_list_service_created" event: when it gets a DeviceListConfig.Builder, it
 * logs the event and passes the builder to the device list service's onPipelineInitialized.
 */
package com.calverex.smart.device.list.initializer

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.homepage.block.OneShotBlock
import unnamed.LogUtil

internal class DeviceListCreatedBlock : OneShotBlock("device_list_service_created") {
    override fun priority(): Int {
        return -1
    }

    override fun proceed(): Boolean {
        return true
    }

    override fun runEx(any: Any?) {
        // Any other argument, including null, ends the call without logging.
        val param = (any as? DeviceListConfig.Builder) ?: return
        LogUtil.logInfo("DeviceListInitializer: event -> DEVICE_LIST_CREATED")
        serviceOf(AbsDeviceListService::class)?.onPipelineInitialized(param)
    }
}
