/*
 * Records which room, and optionally which room group, an item belongs to, using -1 and null as
 * the defaults for the index and group fields.
 */
package unnamed

data class RoomBelongData(
    val roomId: Long,
    val roomName: String,
    val roomIndex:Int = -1,
    val roomGroupId: Long? = null,
    val roomGroupName: String? = null,
    val roomGroupIndex:Int? = -1
)
