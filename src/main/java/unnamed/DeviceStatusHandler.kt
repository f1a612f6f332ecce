package unnamed

import com.calverex.smart.commonbiz.api.OnDeviceServiceListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/**
 * Tells a card home (HomeAdvViewModel, the room-tag home's MixHomeAdvViewModel) of removed devices,
 * dissolved groups (also those this app dissolves, told by GroupDissolvedEvent) and changed shares,
 * so their cards go. While the home is not active the changes wait and are told once it is again.
 */
class DeviceStatusHandler(private val model: Model) : OnDeviceServiceListener {
    /** The card home told of the changes. */
    interface Model {
        fun onDeviceOrGroupRemoved(id: String)
        fun onShareOrGroupDeviceChanged()
    }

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

    fun addPendingGroup(groupId: Long) {
        removed.add(groupId.toString())
        flush()
    }

    override fun onGroupDissolved(groupId: Long) = addPendingGroup(groupId)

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
