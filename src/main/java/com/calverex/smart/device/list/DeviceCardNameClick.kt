package com.calverex.smart.device.list

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceCardClickInfo
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.homepage.api.BaseLogicBlockEx

/** Runs on a click on a device card's name: the list controller offers to rename the device. */
internal class DeviceCardNameClick(lifecycleOwner: LifecycleOwner) :
    BaseLogicBlockEx(lifecycleOwner, "device_card_name_click") {

    override fun runEx(obj: Any?) {
        val event = obj as? DeviceCardClickInfo ?: return
        serviceOf<AbsDeviceListService>()?.getDeviceListConfig()?.deviceListController
            ?.showDeviceRename(event.bean)
    }
}
