package com.calverex.smart.scene.business.interfaces

import com.calverex.smart.scene.model.RoomTag
import kotlinx.coroutines.flow.Flow

/** A scene page's room tags (the home's rooms by which its scenes are filtered). */
interface IRoomTagViewModelDelegate {
    /** Fetches the relation's (home's) room tags again. */
    fun refreshRoomTag(relationId: Long)

    /** The current home's room tags, fetched anew when collected, then each later fetch. */
    fun roomTagFlow(): Flow<List<RoomTag>>
}
