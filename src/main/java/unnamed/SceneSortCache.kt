package unnamed

import com.calverex.smart.android.base.ThingSmartSdk

/**
 * The rooms whose light scenes the user put in order: a room is marked when the sort page is left after a change, and
 * published (its change told to the home's pages on the SDK's event bus) when its scenes were reordered.
 */
object SceneSortCache {
    private val sortedRooms = mutableSetOf<Long>()

    @JvmStatic
    fun markSorted(roomId: Long) {
        sortedRooms.add(roomId)
    }

    @JvmStatic
    fun publish(roomId: Long) {
        if (roomId !in sortedRooms) return
        ThingSmartSdk.getEventBus().post(RoomChangedEvent(true).apply { this.roomId = roomId.toString() })
    }
}
