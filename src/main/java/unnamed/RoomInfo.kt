package unnamed

/** A room of the current home as the room listeners keep it: its id and name. */
data class RoomInfo(val id: Long, val name: String?)
