package unnamed

/** A room in the room sort lists. */
class DragRoomItem(val roomName: String, val roomId: Long, val devSize: Int) : DragItem()
