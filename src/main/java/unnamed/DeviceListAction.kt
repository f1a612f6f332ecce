/*
 * Closed set of device-list commands. Each is a data class carrying a home or room id and/or the
 * selected device items, so a handler can match them exhaustively with when.
 */
package unnamed

import com.calverex.smart.device.list.management.base.IAction
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

/**
 * Data classes give value equality and hashing, so two actions with equal ids and equal lists
 * compare equal.
 */
sealed class DeviceListAction : IAction {

    /**
     * 获取列表
     */
    data class GetDeviceList(val homeId: Long, val roomId:Long) : DeviceListAction()

    /**
     * 房间下绑定设备
     */
    data class BindRoomDevice(val roomId:Long, val list: List<DeviceItemUIBean>) : DeviceListAction()

    /**
     * 隐藏设备
     */
    data class HideDevice(val list: List<DeviceItemUIBean>) : DeviceListAction()

    /**
     * 删除设备
     */
    data class DeleteDevice(val list: List<DeviceItemUIBean>) : DeviceListAction()

    /**
     * 显示设备
     */
    data class ShowDevice(val list: List<DeviceItemUIBean>) : DeviceListAction()

    /**
     * 家庭设备排序
     */
    data class SortHomeDevice(val homeId: Long, val list: List<DeviceItemUIBean>) : DeviceListAction()

    /**
     * 房间设备排序
     */
    data class SortRoomDevice(val roomId: Long, val list: List<DeviceItemUIBean>) : DeviceListAction()

    /**
     * 添加到diy家庭
     */
    data class AddToDiyHome(val list: List<DeviceItemUIBean>) : DeviceListAction()
}
