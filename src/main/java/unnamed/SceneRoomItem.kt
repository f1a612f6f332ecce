package unnamed

/** A room of the scene home's room list: the room, its name, its tag's name (the subtitle) and whether it is chosen. */
data class SceneRoomItem(val roomId: Long, val name: String?, val subtitle: String? = null, val selected: Boolean? = null)

/** A room of the scene home's room list: one text on a fill. */
class RoomListItemBinding(val root: FillColorTextView)
