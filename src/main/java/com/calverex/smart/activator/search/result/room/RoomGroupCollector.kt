package com.calverex.smart.activator.search.result.room

import com.calverex.smart.family.bean.RoomGroupBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each non-null room-group list emitted by the flow into the activity's room adapter;
 * null emissions and a missing adapter are ignored.
 */
internal class RoomGroupCollector(private val activity: SubDeviceSelectRoomActivity) : FlowCollector<List<RoomGroupBean>?> {
    override suspend fun emit(value: List<RoomGroupBean>?) {
        if (value != null) {
            activity.roomAdapter?.updateData(value)
        }
    }
}
