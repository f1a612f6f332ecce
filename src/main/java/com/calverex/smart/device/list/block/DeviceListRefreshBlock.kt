/*
 * Passes a refreshed device list to observers: runEx casts its input to DeviceListData, logs, and
 * calls dispatchDataChange; null or any other type returns without dispatching.
 */
package com.calverex.smart.device.list.block

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.device.list.api.bean.DeviceListData
import com.calverex.smart.homepage.block.ObservableBaseLogicBlockEx
import unnamed.logInfo

class DeviceListRefreshBlock(lifecycleOwner: LifecycleOwner) : ObservableBaseLogicBlockEx<DeviceListData>(lifecycleOwner, "device_list_refresh") {


    override fun runEx(any: Any?) {
        val newList = any as? DeviceListData ?: return
        logInfo("DeviceListRefreshBlock => refresh")
        dispatchDataChange(newList)
    }

}
