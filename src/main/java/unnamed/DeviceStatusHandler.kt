package unnamed

import com.calverex.smart.commonbiz.api.OnDeviceServiceListener
import com.calverex.smart.mix.cy.MixHomeAdvViewModel
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/**
 * Tells the room-tag home's card page of removed devices, dissolved groups and changed shares, so
 * their cards go. While the page is not active the changes wait and are told once it is again.
 */
class DeviceStatusHandler(private val model: MixHomeAdvViewModel) : OnDeviceServiceListener {
    private val removed = LinkedHashSet<String>()
    private var shareChanged = false

    var isActive = false
        set(value) {
            field = value
            if (value) flush()
        }

    private fun flush() {
        if (!isActive) return
        removed.forEach { model.onDeviceOrGroupRemoved(it) }
        removed.clear()
        if (shareChanged) {
            shareChanged = false
            model.onShareOrGroupDeviceChanged()
        }
    }

    override fun onDeviceRemoved(devId: String?) {
        devId ?: return
        removed.add(devId)
        flush()
    }

    override fun onGroupDissolved(groupId: Long) {
        removed.add(groupId.toString())
        flush()
    }

    override fun onShareDeviceChanged(deviceBeans: MutableList<DeviceBean>?) {
        shareChanged = true
        flush()
    }

    override fun onShareGroupChanged(groupBeans: MutableList<GroupBean>?) {
        shareChanged = true
        flush()
    }

    override fun onDeviceNameChanged(devId: String?, newName: String?) {}

    override fun onDevicesAdd(devicesIds: MutableList<String>?, roomRelationChanged: Boolean) {}

    override fun onGroupAdd(groupId: Long) {}

    override fun onGroupNameChanged(groupId: Long, newName: String?) {}

    override fun onShareFamilyRemoved() {}
}
