/*
 * Turns device-service events into one no-argument callback. Adding or removing devices and adding
 * or dissolving groups each invoke it. Name changes and shared family, device or group changes are
 * ignored.
 */
package unnamed

import com.calverex.smart.commonbiz.api.OnDeviceServiceListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

class DeviceChangeListener(private val callback: () -> Unit) : OnDeviceServiceListener {

    /**
     * The added IDs and the room-relation flag are dropped, so the callback only learns that the
     * device set changed.
     */
    override fun onDevicesAdd(devicesIds: MutableList<String>?, roomRelationChanged: Boolean) {
        callback.invoke()
    }
    override fun onDeviceRemoved(devId: String?) {
        callback.invoke()
    }

    override fun onGroupAdd(groupId: Long) {
        callback.invoke()
    }

    override fun onGroupDissolved(groupId: Long) {
        callback.invoke()
    }

    override fun onDeviceNameChanged(devId: String?, newName: String?) {
    }

    override fun onGroupNameChanged(groupId: Long, newName: String?) {
    }

    override fun onShareFamilyRemoved() {
    }

    override fun onShareDeviceChanged(deviceBeans: MutableList<DeviceBean>?) {
    }

    override fun onShareGroupChanged(groupBeans: MutableList<GroupBean>?) {
    }
}
