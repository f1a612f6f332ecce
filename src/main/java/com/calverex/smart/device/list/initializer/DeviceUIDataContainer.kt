/*
 * Read-only room and item data for the device list, fetched on each call from
 * BeanManager.deviceListController; the container stores nothing itself.
 */
package com.calverex.smart.device.list.initializer

import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceUIDataContainer
import unnamed.BeanManager

internal class DeviceUIDataContainer : IDeviceUIDataContainer {

    override fun getRoomList(): List<RoomUIBean> {
        return BeanManager.deviceListController.getRoomList()
    }

    override fun getMap(): Map<String, HomeItemUIBean> {
        return BeanManager.deviceListController.getMap()
    }

}
