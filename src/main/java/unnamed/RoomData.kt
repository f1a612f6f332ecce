/*
 * Pairs a room's numeric id with its display name.
 */
package unnamed

data class RoomData(val roomId: Long, val roomName: String)
