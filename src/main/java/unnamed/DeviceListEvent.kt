/*
 * Exit, Removed and Reload are single objects that carry nothing. The data classes carry the
 * devices, room, code or message their event needs, and they compare by those values.
 */
package unnamed

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean

/** One-off events of the device management list. */
sealed class DeviceListEvent {
    object Exit : DeviceListEvent()
    object Removed : DeviceListEvent()
    object Reload : DeviceListEvent()
    /**
     * Carries deleteFlag, a vasUrl that may be null, and the devices the removal covers, all in
     * one event.
     */
    data class RemoveTip(
        val deleteFlag: Boolean,
        val vasUrl: String?,
        val removedList: List<DeviceItemUIBean>
    ) : DeviceListEvent()
    data class HiddenInRoom(val list: List<DeviceItemUIBean>) : DeviceListEvent()
    data class ShownInList(val list: List<DeviceItemUIBean>) : DeviceListEvent()
    data class RemovedFromRoom(val roomId: Long, val list: List<DeviceItemUIBean>) : DeviceListEvent()
    data class ConfirmDialog(val code: String, val message: String) : DeviceListEvent()
    data class BleRemoveSucceeded(val message: String) : DeviceListEvent()
    data class RemoveFailed(val message: String) : DeviceListEvent()
    data class ErrorToast(val code: String, val message: String) : DeviceListEvent()
    data class DevicesDeleted(val list: List<DeviceItemUIBean>) : DeviceListEvent()
}
