/*
 * Contract for a device filter that publishes its items as observable state and lets callers
 * reorder, select, deselect and unlink them.
 */
package com.calverex.smart.scene.home.optimize.filter

import kotlinx.coroutines.flow.StateFlow
import unnamed.FilterItem

interface DeviceFilter {

    val deviceList: StateFlow<List<FilterItem>>

    fun moveDevice(deviceId: String, targetPos: Int)

    fun setSelectedDeviceIds(deviceIds: Set<String>)

    fun clearSelection()

    fun removeRelation(relationId: Long)
}
