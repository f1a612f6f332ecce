package com.calverex.smart.home.adv

import com.calverex.smart.commonbiz.api.OnDeviceServiceListener
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/**
 * Tells the card home of removed devices, dissolved groups (also those this app dissolves, told by
 * GroupDissolvedEvent) and changed shares, so their cards go. While the home is hidden the changes
 * wait and are told once it shows again.
 */
internal class HomeDeviceGroupObserver(private val model: HomeAdvViewModel) : OnDeviceServiceListener {
    private val removed = LinkedHashSet<String>()
    private var shareChanged = false

    var visible = false
        set(value) {
            field = value
            if (value) flush()
        }

    fun addPendingGroup(groupId: Long) {
        removed.add(groupId.toString())
        flush()
    }

    private fun flush() {
        if (!visible) return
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
