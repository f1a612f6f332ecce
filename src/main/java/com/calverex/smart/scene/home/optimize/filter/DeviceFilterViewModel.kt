package com.calverex.smart.scene.home.optimize.filter

import androidx.lifecycle.ViewModel
import com.calverex.smart.home.sdk.ThingHomeSdk
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.DeviceInfo2
import unnamed.FilterItem
import unnamed.ItemViewType
import unnamed.RelationUtils

/**
 * A scene list's device filter (the device filter dialog's state): the home's devices under their rooms' names
 * (devices in no room last), each checked while it is one of the devices the list is filtered by.
 */
abstract class DeviceFilterViewModel : ViewModel(), DeviceFilter {

    private val list = MutableStateFlow<List<FilterItem>>(emptyList())

    override val deviceList: StateFlow<List<FilterItem>> = list

    /** The devices the list is filtered by, the last one chosen first. */
    private var selected: List<String> = emptyList()

    private var relationId: Long = RelationUtils.currentRelationId()

    /** The tapped device becomes the first of the chosen devices (position: its place in the dialog's list). */
    override fun moveDevice(deviceId: String, targetPos: Int) {
        selected = listOf(deviceId) + (selected - deviceId)
        publish()
    }

    override fun setSelectedDeviceIds(deviceIds: Set<String>) {
        selected = deviceIds.toList()
        publish()
    }

    override fun clearSelection() {
        selected = emptyList()
        publish()
    }

    /** Lists the devices of this home (relation) again, as the home has them now. */
    override fun removeRelation(relationId: Long) {
        this.relationId = relationId
        publish()
    }

    private fun publish() {
        val data = ThingHomeSdk.getDataInstance()
        val devices = data.getHomeDeviceList(relationId).orEmpty()
        val items = mutableListOf<FilterItem>()
        val placed = HashSet<String>()
        data.getHomeRoomList(relationId).orEmpty().forEach { room ->
            val inRoom = devices.filter { device -> room.deviceList.orEmpty().any { it.devId == device.devId } }
            if (inRoom.isNotEmpty()) {
                items += FilterItem(ItemViewType.ROOM_DATA, room = room.name)
                inRoom.forEach { items += card(it.devId, it.name, it.iconUrl); placed += it.devId }
            }
        }
        devices.filter { it.devId !in placed }.forEach { items += card(it.devId, it.name, it.iconUrl) }
        list.value = items
    }

    private fun card(devId: String, name: String?, iconUrl: String?) =
        FilterItem(ItemViewType.DEVICE_DATA, device = DeviceInfo2(devId, name, iconUrl, devId in selected))
}
